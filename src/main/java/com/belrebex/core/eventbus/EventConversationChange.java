/*
 * Describes what changed in the conversation identified by cid. Independent boolean flags mark
 * each kind of change, and two lists hold the kicked and added members. All fields default to
 * false or null, so a sender sets only the parts that apply and a reader checks each flag
 * separately.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.im.model.GroupMemberVo;

import java.util.List;

/**
 * 聊天会话的名称和头像发生变化
 */
public class EventConversationChange {
    public boolean modifyGroupSetting;
    public boolean isModifyType;
    public boolean isModifyGag;
    public boolean isModifyCreator;
    public boolean isModifyNotice;
    public boolean isModifyName;
    public boolean backgrougChange;
    public boolean isQuit;
    public boolean isCreateGroup;
    public String cid;

    public List<String> kickoutMemberIdList;
    public List<GroupMemberVo> addMemberList;

    public boolean isBackMask;

    public boolean isDetroy;

    public boolean isSetRemind;


    public boolean isJuhe;

    public EventConversationChange() {
    }

    public EventConversationChange(String cid) {
        this.cid = cid;
    }
}

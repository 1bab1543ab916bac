/*
 * Concrete GroupNtfInterface whose four handlers have empty bodies, so a notification that decodes
 * successfully is accepted and then discarded; the decoders still return -90005 after calling
 * these.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.protocol.groupstruct.GroupMsgUnreadInfo;
import com.belrebex.protocol.groupstruct.GroupMuteMember;

import java.util.ArrayList;

public class GroupNtfImpl extends GroupNtfInterface {

    @Override
    public void notifyAckReadMsg(String uid, ArrayList<GroupMsgUnreadInfo> msgs, int read) {

    }

    @Override
    public void notifyAckReadOneMsg(long gid, long msgSeq, int msgType, String atUid, String ntfType, long maxMsgSeq, int notmute) {

    }

    @Override
    public void notifyMsg(long gid, String uid, int type, byte[] content, boolean kept, long msgSeq, long clientMsgId, ArrayList<GroupMuteMember> mutes, boolean push, int nonMuteNum, String atuids) {

    }

    @Override
    public void notifyOnlineMsg(long gid, String uid, int type, byte[] content, long msgSeq, long clientMsgId, ArrayList<String> unpush, int nonMuteNum) {

    }
}

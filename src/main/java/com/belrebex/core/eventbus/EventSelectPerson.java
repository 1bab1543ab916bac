/*
 * Describes a person-selection action through many independent fields: the user, organization,
 * branch or group involved, flags saying what was tapped, and lists of latest receivers and users.
 * Only userVo can be set through a constructor. Every other field is assigned directly and
 * defaults to false, 0 or null, so readers must check the flags that apply.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.router.model.IUserVo;

import java.util.ArrayList;
import java.util.List;

public class EventSelectPerson {

    public boolean isClickCard;    //点击的是科目名片还是汇总名片
    public IUserVo userVo;
    public OrganizationVo orgVo;
    public boolean isClickGroup;   //是否是点击的群组
    public boolean isClickPhone;   //是否点击的是电话号码
    public BranchVo branchVo;
    public long orgId;            //点击的机构ID(-1 无机构)
    public long groupId;
    public boolean isAdd;          //放入还是删除选中好友
    public boolean isShare = false;          //是否分享名片
    public List<Long> allBranchIdList;  //全科目都选中则为allBranchId是该群的ID
    public long allBranchId;
    public boolean isClickTagReceiver;   //选择收件人-点击标签按钮
    public boolean isClickLatestReceiver;   //选择收件人-点击最近收件人按钮
    public ArrayList<UserVo> latestUserList;   //选择收件人-最近收件人列表
    public long tagId;

    public BranchVo selectBranch;     //选择某一个科目全选

    public List<UserVo> userList;

    /**
     * Each searchMore flag is independent, so a sender may set several at once.
     */
    public boolean searchMoreDept;
    public boolean searchMoreUser;
    public boolean searchMoreRolodex;
    public boolean searchMoreMobile;
    public boolean searchMoreTrib;

    public EventSelectPerson(IUserVo userVo) {
        this.userVo = userVo;
    }

    public EventSelectPerson() {
    }

}

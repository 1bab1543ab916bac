/*
 * Holds a meeting user's uid and name behind MemberAble, so a list of these can go to
 * TeamMembersStatusActivity.start, which takes MemberAble elements.
 */
package com.belrebex.qoffice.biz.workbench.model.meetinvite;

import com.belrebex.router.model.MemberAble;

/**
 * A topic leader or reporter of a meeting.
 */
public class MeetingInviteCommonUserVo implements MemberAble {
    private String uid;
    private String name;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

package com.belrebex.qoffice.biz.workbench.model.meetinvite;

import java.io.Serializable;

/**
 * A topic leader or reporter of a meeting.
 */
public class MeetingInviteCommonUserVo implements Serializable {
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

/*
 * Serializable bean with the disabling user's uid and name and a free-text reason. It has no logic
 * of its own, and nothing here requires any field to be set.
 */
package com.belrebex.qoffice.biz.meetingroom.model;

import java.io.Serializable;

/**
 * Who disabled a meeting room, and why.
 */
public class DisableInfoVo implements Serializable {
    private String uid;
    private String name;
    private String reason;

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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}

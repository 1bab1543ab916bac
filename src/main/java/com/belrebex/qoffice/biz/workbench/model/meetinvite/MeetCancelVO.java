/*
 * Holds one meeting cancellation as four independent serializable fields: the canceller's uid and
 * name, a free-text reason and the cancel time.
 */
package com.belrebex.qoffice.biz.workbench.model.meetinvite;

import java.io.Serializable;

/**
 * Who cancelled a meeting, when, and why.
 */
public class MeetCancelVO implements Serializable {
    private String uid;
    private String name;
    private String reason;
    /**
     * Reads 0 until set, and nothing here converts its unit.
     */
    private long cancelTime;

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

    public long getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(long cancelTime) {
        this.cancelTime = cancelTime;
    }
}

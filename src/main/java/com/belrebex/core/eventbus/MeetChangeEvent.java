/*
 * Event describing a change to one meeting: meetId names the meeting, and status is meant to hold
 * one of the four set* codes. Each constructor fills just one payload field, chosen by the static
 * type of its third argument. For example, new MeetChangeEvent(id, setSignModel, 2) binds to the
 * int overload and sets signModel to 2, while remindAgainTime stays 0.
 */
package com.belrebex.core.eventbus;

public class MeetChangeEvent {

    public long meetId;
    public int status;
    public final static int setRemindAgainTime = 0x1;
    public final static int setSignModel = 0x2;
    public final static int setSign = 0x3;
    public final static int setSignCode = 0x4;

    /**
     * 设置提醒时间
     */
    public long remindAgainTime;
    /**
     * 设置签到模式
     */
    public int signModel;
    /**
     * 设置暗号
     */
    public String signCode;
    /**
     * 设置签到
     */
    public boolean isSign;

    /**
     * An int literal picks the int overload instead, so a reminder time must be passed as a long,
     * e.g. 1000L.
     */
    public MeetChangeEvent(long meetId, int status, long remindAgainTime) {
        this.meetId = meetId;
        this.status = status;
        this.remindAgainTime = remindAgainTime;
    }

    public MeetChangeEvent(long meetId, int status, int signModel) {
        this.meetId = meetId;
        this.status = status;
        this.signModel = signModel;
    }

    /**
     * Status is never compared with the payload; a mismatched pair is stored as given.
     */
    public MeetChangeEvent(long meetId, int status, boolean isSign) {
        this.meetId = meetId;
        this.status = status;
        this.isSign = isSign;
    }

    public MeetChangeEvent(long meetId, int status, String signCode) {
        this.meetId = meetId;
        this.status = status;
        this.signCode = signCode;
    }
}

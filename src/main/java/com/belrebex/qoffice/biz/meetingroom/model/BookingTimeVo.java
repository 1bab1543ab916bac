/*
 * Serializable bean holding the two ends of a booking. RoomListTable clips each end to the day it
 * draws, and nothing here checks that begin comes before end.
 */
package com.belrebex.qoffice.biz.meetingroom.model;

import java.io.Serializable;

/**
 * One booked span of a meeting room, in milliseconds.
 */
public class BookingTimeVo implements Serializable {
    private long beginTime;
    private long endTime;

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}

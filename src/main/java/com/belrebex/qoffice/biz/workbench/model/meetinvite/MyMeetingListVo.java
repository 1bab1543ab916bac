/*
 * Row model for a meeting list that mixes day header rows with meeting rows. The type field tells
 * which of dayHeader or the basic meeting item a row uses, and each one-argument constructor sets
 * the matching type.
 */
package com.belrebex.qoffice.biz.workbench.model.meetinvite;

import com.belrebex.protocol.meetinginvite.MeetingListBasicItem;

public class MyMeetingListVo {

    public static final int TYPE_DAY_HEADER = 1;
    public static final int TYPE_MEETING = 2;

    private int type;
    private String dayHeader;
    private MeetingListBasicItem mBasicItem;

    /**
     * Leaves type at 0, which matches neither constant, until setType is called.
     */
    public MyMeetingListVo() {
    }

    public MyMeetingListVo(String dayHeader) {
        this.type = TYPE_DAY_HEADER;
        this.dayHeader = dayHeader;
    }

    public MyMeetingListVo(MeetingListBasicItem meetingItem) {
        this.type = TYPE_MEETING;
        this.mBasicItem = meetingItem;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDayHeader() {
        return dayHeader;
    }

    public void setDayHeader(String dayHeader) {
        this.dayHeader = dayHeader;
    }

    public MeetingListBasicItem getBasicItem() {
        return mBasicItem;
    }

    public void setBasicItem(MeetingListBasicItem basicItem) {
        mBasicItem = basicItem;
    }

    /**
     * Static accessors return the same values as the public constants.
     */
    public static int getTypeDayHeader() {
        return TYPE_DAY_HEADER;
    }

    public static int getTypeMeeting() {
        return TYPE_MEETING;
    }
}

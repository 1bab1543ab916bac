package com.belrebex.base.core.db.entity;

/**
 * Row of table "ORDER_PHONE_ENTITY"; the fields follow OrderPhoneEntityDao.Properties in column order.
 */
public class OrderPhoneEntity {

    /**
     * A primitive long, so 0 is its unset value and there is no null.
     */
    private long orderId;
    private long createTime;
    /**
     * status is stored as given. Nothing checks it against cancelTime, so a non-zero cancelTime
     * and any status value can coexist.
     */
    private int status;
    private String meetingId;
    private long cancelTime;
    private String subject;
    private long beginTime;
    /**
     * remindMin and remindType are plain ints. No range or combination with beginTime is enforced
     * here.
     */
    private int remindMin;
    private int remindType;
    private String creator;
    /**
     * A single String, not a list. Any splitting or joining of members is left to the code that
     * reads and writes it.
     */
    private String members;

    public OrderPhoneEntity() {
    }

    /**
     * Arguments follow field order. createTime, cancelTime and beginTime are longs, and remindMin
     * and remindType are adjacent ints, so swaps compile.
     */
    public OrderPhoneEntity(long orderId, long createTime, int status, String meetingId,
            long cancelTime, String subject, long beginTime, int remindMin, int remindType,
            String creator, String members) {
        this.orderId = orderId;
        this.createTime = createTime;
        this.status = status;
        this.meetingId = meetingId;
        this.cancelTime = cancelTime;
        this.subject = subject;
        this.beginTime = beginTime;
        this.remindMin = remindMin;
        this.remindType = remindType;
        this.creator = creator;
        this.members = members;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public long getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(long cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public int getRemindMin() {
        return remindMin;
    }

    public void setRemindMin(int remindMin) {
        this.remindMin = remindMin;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }
}

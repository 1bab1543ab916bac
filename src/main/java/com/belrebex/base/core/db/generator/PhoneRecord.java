/*
 * Keeps eleven boxed PHONE_RECORD fields, filled by the all-argument constructor or through plain
 * getters and setters that store values unchecked, plus a DAO session reference set through
 * __setDaoSession. There is no Long id field; meetId, a String, comes first.
 */
package com.belrebex.base.core.db.generator;

/**
 * Row of table "PHONE_RECORD"; the fields follow PhoneRecordDao.Properties in column order.
 */
public class PhoneRecord {

    private String meetId;
    private Integer type;
    private String members;
    /**
     * time is a Long and date is a separate String, and nothing here keeps the two consistent;
     * setting one leaves the other unchanged.
     */
    private Long time;
    /**
     * duration is a boxed Integer, so a row may carry null here, and unboxing it into int
     * arithmetic throws NullPointerException.
     */
    private Integer duration;
    private String numTag;
    private String topic;
    private String department;
    private String date;
    private String createId;
    private Long seqId;

    /** Set by the DAO when the entity is loaded or inserted. */
    private transient DaoSession daoSession;

    public PhoneRecord() {
    }

    /**
     * Many parameters are Strings, with numTag, topic, department, date and createId back to back.
     * Their order must match the field order, or values land in the wrong fields without any
     * compile error.
     */
    public PhoneRecord(String meetId, Integer type, String members, Long time, Integer duration,
            String numTag, String topic, String department, String date, String createId,
            Long seqId) {
        this.meetId = meetId;
        this.type = type;
        this.members = members;
        this.time = time;
        this.duration = duration;
        this.numTag = numTag;
        this.topic = topic;
        this.department = department;
        this.date = date;
        this.createId = createId;
        this.seqId = seqId;
    }

    public String getMeetId() {
        return meetId;
    }

    public void setMeetId(String meetId) {
        this.meetId = meetId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getNumTag() {
        return numTag;
    }

    public void setNumTag(String numTag) {
        this.numTag = numTag;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public Long getSeqId() {
        return seqId;
    }

    public void setSeqId(Long seqId) {
        this.seqId = seqId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}

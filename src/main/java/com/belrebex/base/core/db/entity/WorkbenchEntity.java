/*
 * Holds one WORKBENCH_ENTITY row as a plain bean, with a no-argument constructor, an all-fields
 * constructor in column order, a get/set pair per column and a DaoSession reference assigned only
 * through __setDaoSession. Most columns use boxed types and may be null, while isCreatorJoiner,
 * largeType, isAllIn, eventStartTime and eventEndTime are primitives that read 0 or false when
 * unset.
 */
package com.belrebex.base.core.db.entity;

import com.belrebex.base.core.db.generator.DaoSession;

/**
 * Row of table "WORKBENCH_ENTITY"; the fields follow WorkbenchEntityDao.Properties in column order.
 */
public class WorkbenchEntity {

    /**
     * A boxed Integer, so it may be null, and its getter's result must be null-checked before
     * unboxing.
     */
    private Integer bid;
    private Integer workbenchType;
    private Integer fromSource;
    private Integer contentType;
    /**
     * remindTime, startTime and endTime are boxed Longs that may be null, whereas eventStartTime
     * and eventEndTime further down are primitive longs that read 0 when unset; code that tests
     * one pair for null cannot do the same for the other.
     */
    private Long remindTime;
    private Long startTime;
    private Long endTime;
    private String title;
    private String fromUser;
    private String extra;
    /**
     * readStatus, updateStatus and cancelStatus are nullable Integers whose values this class does
     * not restrict.
     */
    private Integer readStatus;
    private Integer updateStatus;
    private Integer cancelStatus;
    private Integer timeType;
    /**
     * teamJoiners, extra and extendedData are opaque Strings; this class neither parses nor
     * validates them.
     */
    private String teamJoiners;
    private Long teamId;
    private boolean isCreatorJoiner;
    private int largeType;
    private boolean isAllIn;
    private long eventStartTime;
    private long eventEndTime;
    private String extendedData;

    /** Set by the DAO when the entity is loaded or inserted. */
    private transient DaoSession daoSession;

    public WorkbenchEntity() {
    }

    /**
     * Parameters follow column order, and runs of same-typed neighbours, such as readStatus,
     * updateStatus, cancelStatus and timeType (all Integer) or remindTime, startTime and endTime
     * (all Long), mean a swap compiles and silently stores values in the wrong fields.
     */
    public WorkbenchEntity(Integer bid, Integer workbenchType, Integer fromSource,
            Integer contentType, Long remindTime, Long startTime, Long endTime, String title,
            String fromUser, String extra, Integer readStatus, Integer updateStatus,
            Integer cancelStatus, Integer timeType, String teamJoiners, Long teamId,
            boolean isCreatorJoiner, int largeType, boolean isAllIn, long eventStartTime,
            long eventEndTime, String extendedData) {
        // Each argument is stored as passed, with no check or default, so null boxed arguments
        // stay null.
        this.bid = bid;
        this.workbenchType = workbenchType;
        this.fromSource = fromSource;
        this.contentType = contentType;
        this.remindTime = remindTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
        this.fromUser = fromUser;
        this.extra = extra;
        this.readStatus = readStatus;
        this.updateStatus = updateStatus;
        this.cancelStatus = cancelStatus;
        this.timeType = timeType;
        this.teamJoiners = teamJoiners;
        this.teamId = teamId;
        this.isCreatorJoiner = isCreatorJoiner;
        this.largeType = largeType;
        this.isAllIn = isAllIn;
        this.eventStartTime = eventStartTime;
        this.eventEndTime = eventEndTime;
        this.extendedData = extendedData;
    }

    public Integer getBid() {
        return bid;
    }

    public void setBid(Integer bid) {
        this.bid = bid;
    }

    public Integer getWorkbenchType() {
        return workbenchType;
    }

    public void setWorkbenchType(Integer workbenchType) {
        this.workbenchType = workbenchType;
    }

    public Integer getFromSource() {
        return fromSource;
    }

    public void setFromSource(Integer fromSource) {
        this.fromSource = fromSource;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public Long getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(Long remindTime) {
        this.remindTime = remindTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Returns the boxed value, possibly null; comparing it with == against another Integer
     * compares references, so use equals.
     */
    public Integer getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(Integer readStatus) {
        this.readStatus = readStatus;
    }

    public Integer getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(Integer updateStatus) {
        this.updateStatus = updateStatus;
    }

    public Integer getCancelStatus() {
        return cancelStatus;
    }

    public void setCancelStatus(Integer cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public Integer getTimeType() {
        return timeType;
    }

    public void setTimeType(Integer timeType) {
        this.timeType = timeType;
    }

    public String getTeamJoiners() {
        return teamJoiners;
    }

    public void setTeamJoiners(String teamJoiners) {
        this.teamJoiners = teamJoiners;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    /**
     * Boolean getters keep the get prefix, as in getIsCreatorJoiner and getIsAllIn, rather than
     * the is form.
     */
    public boolean getIsCreatorJoiner() {
        return isCreatorJoiner;
    }

    public void setIsCreatorJoiner(boolean isCreatorJoiner) {
        this.isCreatorJoiner = isCreatorJoiner;
    }

    public int getLargeType() {
        return largeType;
    }

    public void setLargeType(int largeType) {
        this.largeType = largeType;
    }

    public boolean getIsAllIn() {
        return isAllIn;
    }

    public void setIsAllIn(boolean isAllIn) {
        this.isAllIn = isAllIn;
    }

    /**
     * Returns 0 for an entity whose event start time was never set, since the field is primitive.
     */
    public long getEventStartTime() {
        return eventStartTime;
    }

    public void setEventStartTime(long eventStartTime) {
        this.eventStartTime = eventStartTime;
    }

    public long getEventEndTime() {
        return eventEndTime;
    }

    public void setEventEndTime(long eventEndTime) {
        this.eventEndTime = eventEndTime;
    }

    public String getExtendedData() {
        return extendedData;
    }

    public void setExtendedData(String extendedData) {
        this.extendedData = extendedData;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // daoSession is transient, so Java serialization leaves it out and a deserialized copy
        // holds null.
        this.daoSession = daoSession;
    }
}

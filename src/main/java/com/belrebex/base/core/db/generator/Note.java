/*
 * Holds one note's fields, all as boxed types so that any of them can be null, plus transient
 * links to a DaoSession and its NoteDao. A Note starts detached. __setDaoSession stores the
 * session and fetches NoteDao from it, after which delete, update and refresh forward to that DAO.
 * Calling any of the three while myDao is null throws DaoException, and passing a null session
 * detaches the object again.
 */
package com.belrebex.base.core.db.generator;

import org.greenrobot.greendao.DaoException;

public class Note {

    private Long taskId;
    private Long refId;
    private Long uid;
    private String publisherName;
    private String content;
    /**
     * Counters and flags are Integer or Boolean, so they can be null. Unboxing them into int or
     * boolean without a null check throws NullPointerException.
     */
    private Integer unReadCount;
    private Integer replayCount;
    private Integer attenderCounts;
    private String myStatus;
    private Long releaseTime;
    private Boolean isSyncToMyDate;
    private Long scheduleTime;
    private String replayContent;
    private Boolean hasNewReplay;
    private String recordUrl;
    private String recordNetUrl;
    private Integer recordLength;
    private Boolean hasRecord;
    private Integer type;
    private Integer alertType;
    private String latestReply;

    /**
     * Transient, so Java serialization skips the session and DAO. A deserialized copy is detached,
     * and its delete, update and refresh throw until __setDaoSession is called again.
     */
    private transient DaoSession daoSession;
    private transient NoteDao myDao;


    /**
     * Leaves every field null, including taskId, and the object detached.
     */
    public Note() {
    }

    /**
     * Sets only taskId; all other fields stay null and no session is attached.
     */
    public Note(Long taskId) {
        this.taskId = taskId;
    }

    /**
     * Assigns every persistent field in declaration order but attaches no session, so delete,
     * update and refresh still throw until __setDaoSession is called.
     */
    public Note(Long taskId, Long refId, Long uid, String publisherName, String content, Integer unReadCount, Integer replayCount, Integer attenderCounts, String myStatus, Long releaseTime, Boolean isSyncToMyDate, Long scheduleTime, String replayContent, Boolean hasNewReplay, String recordUrl, String recordNetUrl, Integer recordLength, Boolean hasRecord, Integer type, Integer alertType, String latestReply) {
        this.taskId = taskId;
        this.refId = refId;
        this.uid = uid;
        this.publisherName = publisherName;
        this.content = content;
        this.unReadCount = unReadCount;
        this.replayCount = replayCount;
        this.attenderCounts = attenderCounts;
        this.myStatus = myStatus;
        this.releaseTime = releaseTime;
        this.isSyncToMyDate = isSyncToMyDate;
        this.scheduleTime = scheduleTime;
        this.replayContent = replayContent;
        this.hasNewReplay = hasNewReplay;
        this.recordUrl = recordUrl;
        this.recordNetUrl = recordNetUrl;
        this.recordLength = recordLength;
        this.hasRecord = hasRecord;
        this.type = type;
        this.alertType = alertType;
        this.latestReply = latestReply;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(Integer unReadCount) {
        this.unReadCount = unReadCount;
    }

    public Integer getReplayCount() {
        return replayCount;
    }

    public void setReplayCount(Integer replayCount) {
        this.replayCount = replayCount;
    }

    public Integer getAttenderCounts() {
        return attenderCounts;
    }

    public void setAttenderCounts(Integer attenderCounts) {
        this.attenderCounts = attenderCounts;
    }

    public String getMyStatus() {
        return myStatus;
    }

    public void setMyStatus(String myStatus) {
        this.myStatus = myStatus;
    }

    public Long getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(Long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public Boolean getIsSyncToMyDate() {
        return isSyncToMyDate;
    }

    public void setIsSyncToMyDate(Boolean isSyncToMyDate) {
        this.isSyncToMyDate = isSyncToMyDate;
    }

    public Long getScheduleTime() {
        return scheduleTime;
    }

    public void setScheduleTime(Long scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public String getReplayContent() {
        return replayContent;
    }

    public void setReplayContent(String replayContent) {
        this.replayContent = replayContent;
    }

    public Boolean getHasNewReplay() {
        return hasNewReplay;
    }

    public void setHasNewReplay(Boolean hasNewReplay) {
        this.hasNewReplay = hasNewReplay;
    }

    public String getRecordUrl() {
        return recordUrl;
    }

    public void setRecordUrl(String recordUrl) {
        this.recordUrl = recordUrl;
    }

    public String getRecordNetUrl() {
        return recordNetUrl;
    }

    public void setRecordNetUrl(String recordNetUrl) {
        this.recordNetUrl = recordNetUrl;
    }

    public Integer getRecordLength() {
        return recordLength;
    }

    public void setRecordLength(Integer recordLength) {
        this.recordLength = recordLength;
    }

    public Boolean getHasRecord() {
        return hasRecord;
    }

    public void setHasRecord(Boolean hasRecord) {
        this.hasRecord = hasRecord;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getAlertType() {
        return alertType;
    }

    public void setAlertType(Integer alertType) {
        this.alertType = alertType;
    }

    public String getLatestReply() {
        return latestReply;
    }

    public void setLatestReply(String latestReply) {
        this.latestReply = latestReply;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is null for any object that was never attached or was given a null session. The
        // check turns that case into a DaoException with a message instead of a
        // NullPointerException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Passes this object itself to the DAO, so the row chosen is the one matching its current
        // key.
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values back to the database through the attached DAO.
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads the fields from the database into this object, overwriting any changes not yet
        // saved.
        myDao.refresh(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The DAO is derived from the session on every call, so a null session clears both fields
        // together and leaves no stale DAO behind.
        myDao = daoSession != null ? daoSession.getNoteDao() : null;
    }

}

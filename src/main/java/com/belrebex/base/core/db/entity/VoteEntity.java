/*
 * Holds one VOTE_ENTITY row as a plain bean, with a get/set pair per column and a DaoSession
 * reference assigned only through __setDaoSession. Every numeric and flag field is primitive, so
 * only the String getters can return null, and an entity made with the no-argument constructor
 * reads 0 or false until its setters run.
 */
package com.belrebex.base.core.db.entity;

import com.belrebex.base.core.db.generator.DaoSession;

/**
 * Row of table "VOTE_ENTITY"; the fields follow VoteEntityDao.Properties in column order.
 */
public class VoteEntity {

    /**
     * A primitive long, so it can never be null; an entity that was never given an id holds 0.
     */
    private long voteId;
    private String userId;
    private String userName;
    private String subject;
    private String content;
    private long endTime;
    private long createdTime;
    /**
     * Flags are primitive booleans that default to false; their getters keep the get prefix, as in
     * getIsAnonymous.
     */
    private boolean isAnonymous;
    private boolean isShowResultToAtt;
    private boolean isForAll;
    /**
     * Declared long, so the count is not limited to the int range.
     */
    private long voterCounts;
    /**
     * voteStatus, userStatus and optType are plain ints whose meanings this class does not define;
     * it stores whatever the caller passes.
     */
    private int voteStatus;
    private int userStatus;
    private int optType;
    private boolean isCreatorIncluded;

    /** Set by the DAO when the entity is loaded or inserted. */
    private transient DaoSession daoSession;

    public VoteEntity() {
    }

    /**
     * Parameters follow column order; endTime and createdTime are adjacent longs, and isAnonymous,
     * isShowResultToAtt and isForAll are adjacent booleans, so a swap compiles and silently stores
     * values in the wrong fields.
     */
    public VoteEntity(long voteId, String userId, String userName, String subject, String content,
            long endTime, long createdTime, boolean isAnonymous, boolean isShowResultToAtt,
            boolean isForAll, long voterCounts, int voteStatus, int userStatus, int optType,
            boolean isCreatorIncluded) {
        this.voteId = voteId;
        this.userId = userId;
        this.userName = userName;
        this.subject = subject;
        this.content = content;
        this.endTime = endTime;
        this.createdTime = createdTime;
        this.isAnonymous = isAnonymous;
        this.isShowResultToAtt = isShowResultToAtt;
        this.isForAll = isForAll;
        this.voterCounts = voterCounts;
        this.voteStatus = voteStatus;
        this.userStatus = userStatus;
        this.optType = optType;
        this.isCreatorIncluded = isCreatorIncluded;
    }

    public long getVoteId() {
        return voteId;
    }

    public void setVoteId(long voteId) {
        this.voteId = voteId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the end time as a raw long; this class does not compare it with createdTime or
     * enforce any order between them.
     */
    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public boolean getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(boolean isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public boolean getIsShowResultToAtt() {
        return isShowResultToAtt;
    }

    public void setIsShowResultToAtt(boolean isShowResultToAtt) {
        this.isShowResultToAtt = isShowResultToAtt;
    }

    public boolean getIsForAll() {
        return isForAll;
    }

    public void setIsForAll(boolean isForAll) {
        this.isForAll = isForAll;
    }

    public long getVoterCounts() {
        return voterCounts;
    }

    public void setVoterCounts(long voterCounts) {
        this.voterCounts = voterCounts;
    }

    public int getVoteStatus() {
        return voteStatus;
    }

    public void setVoteStatus(int voteStatus) {
        this.voteStatus = voteStatus;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public boolean getIsCreatorIncluded() {
        return isCreatorIncluded;
    }

    public void setIsCreatorIncluded(boolean isCreatorIncluded) {
        this.isCreatorIncluded = isCreatorIncluded;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // daoSession is transient, so Java serialization leaves it out and a deserialized copy
        // holds null.
        this.daoSession = daoSession;
    }
}

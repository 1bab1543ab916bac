/*
 * Holds one group-join record as private fields behind getters and setters. It also keeps a
 * DaoSession reference that only __setDaoSession assigns. The session is transient, so Java
 * serialization skips it. It is not a constructor argument, so an entity built in code has a null
 * session until that method runs.
 */
package com.belrebex.base.core.db.entity;

import com.belrebex.base.core.db.generator.DaoSession;

/**
 * Row of table "JOIN_GROUP_ENTITY"; the fields follow JoinGroupEntityDao.Properties in column order.
 */
public class JoinGroupEntity {

    private long groupId;
    private int type;
    /**
     * type and status are plain ints with no checks, so any value passed in is kept unchanged.
     */
    private int status;
    private String uid;
    private String name;
    /**
     * srcUid and srcName sit beside uid and name as a second, separate pair. Nothing here keeps
     * either pair consistent.
     */
    private String srcUid;
    private String srcName;
    private String groupName;
    private long createTime;
    private long optTime;

    /** Set by the DAO when the entity is loaded or inserted. */
    private transient DaoSession daoSession;

    public JoinGroupEntity() {
    }

    /**
     * Ten arguments in field order. type and status are both int, createTime and optTime are both
     * long, and five Strings run from uid to groupName, so swapped neighbours compile.
     */
    public JoinGroupEntity(long groupId, int type, int status, String uid, String name,
            String srcUid, String srcName, String groupName, long createTime, long optTime) {
        this.groupId = groupId;
        this.type = type;
        this.status = status;
        this.uid = uid;
        this.name = name;
        this.srcUid = srcUid;
        this.srcName = srcName;
        this.groupName = groupName;
        this.createTime = createTime;
        this.optTime = optTime;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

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

    public String getSrcUid() {
        return srcUid;
    }

    public void setSrcUid(String srcUid) {
        this.srcUid = srcUid;
    }

    public String getSrcName() {
        return srcName;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getOptTime() {
        return optTime;
    }

    public void setOptTime(long optTime) {
        this.optTime = optTime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}

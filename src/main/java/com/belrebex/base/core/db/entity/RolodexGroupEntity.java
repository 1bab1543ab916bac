/*
 * Holds one ROLODEX_GROUP_ENTITY row as a plain bean with a getter and setter per column, plus a
 * DaoSession reference that only __setDaoSession assigns.
 */
package com.belrebex.base.core.db.entity;

import com.belrebex.base.core.db.generator.DaoSession;

/**
 * Row of table "ROLODEX_GROUP_ENTITY"; the fields follow RolodexGroupEntityDao.Properties in column order.
 */
public class RolodexGroupEntity {

    /**
     * Boxed so it may be null, while groupId is a primitive long and reads 0 when it was never
     * set.
     */
    private Long id;
    private long groupId;
    private String groupName;

    /** Set by the DAO when the entity is loaded or inserted. */
    private transient DaoSession daoSession;

    public RolodexGroupEntity() {
    }

    public RolodexGroupEntity(Long id, long groupId, String groupName) {
        this.id = id;
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // daoSession is transient, so Java serialization leaves it out and a deserialized entity
        // has it null.
        this.daoSession = daoSession;
    }
}

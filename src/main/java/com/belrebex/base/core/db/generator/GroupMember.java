/*
 * Keeps a GROUP_MEMBER row as seven boxed fields. They are set together through the all-argument
 * constructor or one at a time through plain getters and setters, and a DAO session reference
 * arrives through __setDaoSession.
 */
package com.belrebex.base.core.db.generator;

/**
 * Row of table "GROUP_MEMBER"; the fields follow GroupMemberDao.Properties in column order.
 */
public class GroupMember {

    private Long id;
    /**
     * cid is a Long here, while GroupMessage and SingleMessage keep cid as a String, so
     * Long.equals against one of those values is always false unless it is converted first.
     */
    private Long cid;
    private String uid;
    private String userName;
    /**
     * isActive and isGag are Boolean objects and may be null; unboxing them directly in a
     * condition throws NullPointerException.
     */
    private Boolean isActive;
    private String pinyin;
    private Boolean isGag;

    /** Set by the DAO when the entity is loaded or inserted. */
    private transient DaoSession daoSession;

    public GroupMember() {
    }

    public GroupMember(Long id, Long cid, String uid, String userName, Boolean isActive,
            String pinyin, Boolean isGag) {
        this.id = id;
        this.cid = cid;
        this.uid = uid;
        this.userName = userName;
        this.isActive = isActive;
        this.pinyin = pinyin;
        this.isGag = isGag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCid() {
        return cid;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public Boolean getIsGag() {
        return isGag;
    }

    public void setIsGag(Boolean isGag) {
        this.isGag = isGag;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}

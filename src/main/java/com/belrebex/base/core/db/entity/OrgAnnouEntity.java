/*
 * Holds one record with an id, action, title, count, publisher, read flag, organisation id, time,
 * content and image url, as private fields behind getters and setters. It also keeps a transient
 * DaoSession that only __setDaoSession assigns. The constructors never set that session, so it is
 * null on entities built in code.
 */
package com.belrebex.base.core.db.entity;

import com.belrebex.base.core.db.generator.DaoSession;

/**
 * Row of table "ORG_ANNOU_ENTITY"; the fields follow OrgAnnouEntityDao.Properties in column order.
 */
public class OrgAnnouEntity {

    /**
     * An int rather than the long used for ids elsewhere, with 0 as its unset value.
     */
    private int annouId;
    private String action;
    private String title;
    /**
     * A String, not a number. Any arithmetic on count needs parsing plus a fallback for null or
     * non-digit text.
     */
    private String count;
    private String publishUser;
    /**
     * A boolean read through getReadType() that starts false.
     */
    private boolean readType;
    private long orgId;
    private long time;
    private String content;
    private String imageUrl;

    /** Set by the DAO when the entity is loaded or inserted. */
    private transient DaoSession daoSession;

    public OrgAnnouEntity() {
    }

    /**
     * Arguments follow field order. action, title, count and publishUser are adjacent Strings, as
     * are content and imageUrl, so a swap compiles.
     */
    public OrgAnnouEntity(int annouId, String action, String title, String count,
            String publishUser, boolean readType, long orgId, long time, String content,
            String imageUrl) {
        this.annouId = annouId;
        this.action = action;
        this.title = title;
        this.count = count;
        this.publishUser = publishUser;
        this.readType = readType;
        this.orgId = orgId;
        this.time = time;
        this.content = content;
        this.imageUrl = imageUrl;
    }

    public int getAnnouId() {
        return annouId;
    }

    public void setAnnouId(int annouId) {
        this.annouId = annouId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPublishUser() {
        return publishUser;
    }

    public void setPublishUser(String publishUser) {
        this.publishUser = publishUser;
    }

    public boolean getReadType() {
        return readType;
    }

    public void setReadType(boolean readType) {
        this.readType = readType;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}

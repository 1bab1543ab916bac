package com.belrebex.base.core.db.generator;

import org.greenrobot.greendao.DaoException;

/**
 * Entity for one row of table SINGLE, keyed by uid. The Boolean fields are nullable, and null is
 * stored as SQL NULL rather than false.
 */
public class Single {

    /**
     * Transient so it is never persisted. It is set only through __setDaoSession.
     */
    private transient DaoSession daoSession;

    private transient SingleDao myDao;

    private String uid;

    private Boolean isNotification;

    private Boolean isTop;

    private String chatBackgroud;

    private Boolean isToReceive;

    public Single() {
    }

    public Single(String uid) {
        this.uid = uid;
    }

    /**
     * Argument order must match column order 0..4, because SingleDao.readEntity builds entities
     * positionally through this constructor.
     */
    public Single(String uid, Boolean isNotification, Boolean isTop, String chatBackgroud, Boolean isToReceive) {
        this.uid = uid;
        this.isNotification = isNotification;
        this.isTop = isTop;
        this.chatBackgroud = chatBackgroud;
        this.isToReceive = isToReceive;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Boolean getIsNotification() {
        return isNotification;
    }

    public void setIsNotification(Boolean isNotification) {
        this.isNotification = isNotification;
    }

    public Boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(Boolean isTop) {
        this.isTop = isTop;
    }

    public String getChatBackgroud() {
        return chatBackgroud;
    }

    public void setChatBackgroud(String chatBackgroud) {
        this.chatBackgroud = chatBackgroud;
    }

    public Boolean getIsToReceive() {
        return isToReceive;
    }

    public void setIsToReceive(Boolean isToReceive) {
        this.isToReceive = isToReceive;
    }

    /**
     * Deletes this entity through its DAO.
     * Entity must be attached to an entity context.
     */
    public void delete() {
        // A Single built with new and never loaded or inserted has no DAO, so delete, update and
        // refresh throw until the DAO attaches it.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Updates this entity through its DAO.
     * Entity must be attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Reloads this entity through its DAO.
     * Entity must be attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity, after which delete, update and refresh throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getSingleDao() : null;
    }
}

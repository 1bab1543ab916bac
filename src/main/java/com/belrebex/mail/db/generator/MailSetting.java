package com.belrebex.mail.db.generator;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

/** 
 * Entity mapped to table "MAIL_SETTING".
 */
public class MailSetting implements Serializable {

    private String key;
    private String value;

    /**
     * Session and DAO are transient, so a deserialized copy arrives detached and must be attached
     * again before delete, update or refresh.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MailSettingDao myDao;


    public MailSetting() {
    }

    public MailSetting(String key) {
        this.key = key;
    }

    public MailSetting(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well, which makes later delete, update and refresh calls
        // throw.
        myDao = daoSession != null ? daoSession.getMailSettingDao() : null;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** Deletes this entity through its DAO. Entity must be attached to an entity context. */
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Updates this entity through its DAO. Entity must be attached to an entity context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Reloads this entity through its DAO. Entity must be attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        // Every active-entity call checks this first, so an entity built with new and never loaded
        // or inserted through a DAO fails here instead of with a NullPointerException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}

/*
 * Holds one row of the FOLDERS table as a greenDAO entity: a plain bean whose getters and setters
 * the generated FoldersDao and LocalFolder read and write. A row becomes attached when
 * __setDaoSession hands it a session, and from then on delete, update and refresh go straight to
 * that session's FoldersDao. Each of those three checks first that the entity is attached, so
 * calling them on a new or detached instance throws DaoException instead of reaching a null DAO.
 * The session fields are transient, so a serialized copy always comes back detached and must be
 * attached again before these calls.
 */
package com.belrebex.mail.db.generator;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "FOLDERS": one mail folder of the account.
 */
public class Folders implements Serializable {

    /**
     * Primary key; null until the row is inserted. LocalFolder turns it into an int with intValue
     * and uses it as MAIL_MESSAGES.Folder_id.
     */
    private Long id;
    /**
     * LocalFolder finds a folder's row by this value, so it acts as the folder's lookup key.
     */
    private String name;
    /**
     * LocalFolder.create fills this with the same value as name.
     */
    private String display_name;
    /**
     * Seconds since the epoch; LocalFolder.setLastChecked stores time / 1000.
     */
    private Integer last_updated;
    private Integer unread_count;
    /**
     * LocalFolder.create starts it at Account.DEFAULT_VISIBLE_LIMIT.
     */
    private Integer visible_limit;
    private String status;
    private String push_state;
    /**
     * Seconds since the epoch, written by LocalFolder.setLastPush.
     */
    private Integer last_pushed;
    private Integer flagged_count;
    private Integer integrate;
    private Integer top_group;
    private String poll_class;
    private String push_class;
    private String display_class;
    private String notify_class;
    private String more_messages;

    /**
     * Transient, so it is not serialized and is null again in a deserialized copy.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FoldersDao myDao;

    /**
     * Used for a row that is not yet stored, as in LocalFolder.create, which sets the fields
     * before inserting it.
     */
    public Folders() {
    }

    /**
     * Sets only the key; every other field stays null.
     */
    public Folders(Long id) {
        this.id = id;
    }

    /** Argument order is the column order FoldersDao.readEntity reads. */
    public Folders(Long id, String name, String display_name, Integer last_updated, Integer unread_count, Integer visible_limit, String status, String push_state, Integer last_pushed, Integer flagged_count, Integer integrate, Integer top_group, String poll_class, String push_class, String display_class, String notify_class, String more_messages) {
        this.id = id;
        this.name = name;
        this.display_name = display_name;
        this.last_updated = last_updated;
        this.unread_count = unread_count;
        this.visible_limit = visible_limit;
        this.status = status;
        this.push_state = push_state;
        this.last_pushed = last_pushed;
        this.flagged_count = flagged_count;
        this.integrate = integrate;
        this.top_group = top_group;
        this.poll_class = poll_class;
        this.push_class = push_class;
        this.display_class = display_class;
        this.notify_class = notify_class;
        this.more_messages = more_messages;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, and after that delete, update and refresh throw.
        myDao = daoSession != null ? daoSession.getFoldersDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public Integer getLast_updated() {
        return last_updated;
    }

    public void setLast_updated(Integer last_updated) {
        this.last_updated = last_updated;
    }

    public Integer getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(Integer unread_count) {
        this.unread_count = unread_count;
    }

    public Integer getVisible_limit() {
        return visible_limit;
    }

    public void setVisible_limit(Integer visible_limit) {
        this.visible_limit = visible_limit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPush_state() {
        return push_state;
    }

    public void setPush_state(String push_state) {
        this.push_state = push_state;
    }

    public Integer getLast_pushed() {
        return last_pushed;
    }

    public void setLast_pushed(Integer last_pushed) {
        this.last_pushed = last_pushed;
    }

    public Integer getFlagged_count() {
        return flagged_count;
    }

    public void setFlagged_count(Integer flagged_count) {
        this.flagged_count = flagged_count;
    }

    public Integer getIntegrate() {
        return integrate;
    }

    public void setIntegrate(Integer integrate) {
        this.integrate = integrate;
    }

    public Integer getTop_group() {
        return top_group;
    }

    public void setTop_group(Integer top_group) {
        this.top_group = top_group;
    }

    public String getPoll_class() {
        return poll_class;
    }

    public void setPoll_class(String poll_class) {
        this.poll_class = poll_class;
    }

    public String getPush_class() {
        return push_class;
    }

    public void setPush_class(String push_class) {
        this.push_class = push_class;
    }

    public String getDisplay_class() {
        return display_class;
    }

    public void setDisplay_class(String display_class) {
        this.display_class = display_class;
    }

    public String getNotify_class() {
        return notify_class;
    }

    public void setNotify_class(String notify_class) {
        this.notify_class = notify_class;
    }

    public String getMore_messages() {
        return more_messages;
    }

    public void setMore_messages(String more_messages) {
        this.more_messages = more_messages;
    }

    /** Convenient call for the DAO's delete. Entity must be attached to an entity context. */
    public void delete() {
        // Guard first, so a detached entity fails with a clear DaoException rather than a
        // NullPointerException on myDao.
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for the DAO's update. Entity must be attached to an entity context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for the DAO's refresh. Entity must be attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        // myDao is non-null only after __setDaoSession was given a session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}

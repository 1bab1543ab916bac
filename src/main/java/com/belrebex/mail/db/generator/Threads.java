/*
 * Holds one row of the THREADS table as a greenDAO entity: message_id names a message, and root
 * and parent name the thread's first message and the message it answers. Unlike Folders, the key
 * is an Integer. A row is attached through __setDaoSession, and only then do delete, update and
 * refresh reach ThreadsDao. Calling them on an instance that is not attached throws DaoException.
 * The session fields are transient, so a deserialized copy is detached again.
 */
package com.belrebex.mail.db.generator;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "THREADS": a message's place in its conversation (root and parent row).
 */
public class Threads implements Serializable {

    /**
     * Integer key, null until the row is inserted.
     */
    private Integer id;
    private Integer message_id;
    private Integer root;
    private Integer parent;

    /**
     * Transient, so it is not serialized and is lost in a deserialized copy.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ThreadsDao myDao;

    public Threads() {
    }

    public Threads(Integer id) {
        this.id = id;
    }

    /** Argument order is the column order ThreadsDao.readEntity reads. */
    public Threads(Integer id, Integer message_id, Integer root, Integer parent) {
        this.id = id;
        this.message_id = message_id;
        this.root = root;
        this.parent = parent;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the row and sets myDao to null.
        myDao = daoSession != null ? daoSession.getThreadsDao() : null;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMessage_id() {
        return message_id;
    }

    public void setMessage_id(Integer message_id) {
        this.message_id = message_id;
    }

    public Integer getRoot() {
        return root;
    }

    public void setRoot(Integer root) {
        this.root = root;
    }

    public Integer getParent() {
        return parent;
    }

    public void setParent(Integer parent) {
        this.parent = parent;
    }

    /** Convenient call for the DAO's delete. Entity must be attached to an entity context. */
    public void delete() {
        // Fails with DaoException on an instance that is not attached, before myDao is used.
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
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}

package com.belrebex.mail.db.generator;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "PENDING_COMMANDS".
 */
public class PendingCommands implements Serializable {

    /**
     * Boxed so a NULL column round-trips as null rather than as zero or an empty string.
     */
    private Integer id;
    private String command;
    private String arguments;

    /**
     * Session this entity is attached to.
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient PendingCommandsDao myDao;


    public PendingCommands() {
    }

    public PendingCommands(Integer id) {
        this.id = id;
    }

    /**
     * Order id, command, arguments matches column indexes 0 to 2 used by
     * PendingCommandsDao.readEntity.
     */
    public PendingCommands(Integer id, String command, String arguments) {
        this.id = id;
        this.command = command;
        this.arguments = arguments;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity; delete, update and refresh then throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPendingCommandsDao() : null;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getArguments() {
        return arguments;
    }

    public void setArguments(String arguments) {
        this.arguments = arguments;
    }

    /**
     * Convenient call for the DAO's delete.
     * Entity must be attached to an entity context.
     */
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /**
     * Convenient call for the DAO's update.
     * Entity must be attached to an entity context.
     */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /**
     * Convenient call for the DAO's refresh.
     * Entity must be attached to an entity context.
     */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    /**
     * Detached means myDao is null, as for entities built with new or deserialized.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}

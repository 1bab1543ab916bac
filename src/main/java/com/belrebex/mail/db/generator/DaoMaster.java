/*
 * Wraps a database, registers one DAO class per table at schema version 1, and hands out sessions
 * built from its DAO configs. The static helpers create or drop all six tables in one call.
 */
package com.belrebex.mail.db.generator;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of one account's mail database (file named after the account UUID, see AccountDbHelper):
 * registers the DAOs of DaoSession and creates or drops their tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the base class as this database's schema version.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, tables that already exist are left as they are.
        FoldersDao.createTable(db, ifNotExists);
        MailMessagesDao.createTable(db, ifNotExists);
        MailSettingDao.createTable(db, ifNotExists);
        MessagePartsDao.createTable(db, ifNotExists);
        PendingCommandsDao.createTable(db, ifNotExists);
        ThreadsDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        FoldersDao.dropTable(db, ifExists);
        MailMessagesDao.dropTable(db, ifExists);
        MailSettingDao.dropTable(db, ifExists);
        MessagePartsDao.dropTable(db, ifExists);
        PendingCommandsDao.dropTable(db, ifExists);
        ThreadsDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // A plain SQLiteDatabase is wrapped in greenDAO's StandardDatabase so both constructors
        // share one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(FoldersDao.class);
        registerDaoClass(MailMessagesDao.class);
        registerDaoClass(MailSettingDao.class);
        registerDaoClass(MessagePartsDao.class);
        registerDaoClass(PendingCommandsDao.class);
        registerDaoClass(ThreadsDao.class);
    }

    public DaoSession newSession() {
        // Session scope: each session caches loaded entities by key, so reading the same row twice
        // in one session gives the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // IdentityScopeType.None turns that cache off for the new session.
        return new DaoSession(db, type, daoConfigMap);
    }
}

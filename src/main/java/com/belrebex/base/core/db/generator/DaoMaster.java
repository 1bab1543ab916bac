/*
 * Entry point of the database layer. A DaoMaster wraps an open Database, registers a DaoConfig for
 * each DAO class at schema version 2, and hands out DaoSession objects that share those configs.
 * createAllTables and dropAllTables call each DAO's static createTable or dropTable in the same
 * order. OpenHelper runs createAllTables when SQLite creates a new database file. The usual
 * sequence is to open the database through an OpenHelper subclass, construct DaoMaster on it, then
 * call newSession. A new entity must be added to all three lists.
 */
package com.belrebex.base.core.db.generator;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app's database: registers every DAO of DaoSession and creates or drops their tables.
 * Schema version 2 is the one that added the meeting-type columns (see MeetingOpenHelper).
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and to DatabaseOpenHelper. Raising it makes the helper run
     * its upgrade path on databases stored with a lower version.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Tables are created one after another, and no transaction is opened here. Unless the
        // caller wraps the call, a failure partway leaves the tables created before it in place.
        AddressBookDao.createTable(db, ifNotExists);
        BCradInfoDao.createTable(db, ifNotExists);
        BookMeetingRoomEntityDao.createTable(db, ifNotExists);
        CalendarEntityDao.createTable(db, ifNotExists);
        CloudDiskFileEntityDao.createTable(db, ifNotExists);
        CloudDiskSpaceEntityDao.createTable(db, ifNotExists);
        CollectionEntityDao.createTable(db, ifNotExists);
        CommentEntityDao.createTable(db, ifNotExists);
        ConversationDao.createTable(db, ifNotExists);
        CustomSmileEntityDao.createTable(db, ifNotExists);
        CustomizeEntityDao.createTable(db, ifNotExists);
        DepartmentDao.createTable(db, ifNotExists);
        DiskFileEntityDao.createTable(db, ifNotExists);
        FrequentDao.createTable(db, ifNotExists);
        GroupDao.createTable(db, ifNotExists);
        GroupMemberDao.createTable(db, ifNotExists);
        GroupMessageDao.createTable(db, ifNotExists);
        GroupSpaceFileEntityDao.createTable(db, ifNotExists);
        HolidayEntityDao.createTable(db, ifNotExists);
        JoinGroupEntityDao.createTable(db, ifNotExists);
        MailAddressToNameDao.createTable(db, ifNotExists);
        MeetingEntityDao.createTable(db, ifNotExists);
        MeetingRoomEntityDao.createTable(db, ifNotExists);
        MemoEntityDao.createTable(db, ifNotExists);
        NoteDao.createTable(db, ifNotExists);
        OrderPhoneEntityDao.createTable(db, ifNotExists);
        OrgAnnouEntityDao.createTable(db, ifNotExists);
        OrganizationDao.createTable(db, ifNotExists);
        PhoneRecordDao.createTable(db, ifNotExists);
        PublicServiceDao.createTable(db, ifNotExists);
        RecentMailContactDao.createTable(db, ifNotExists);
        RecentUserEntityDao.createTable(db, ifNotExists);
        RemarkEntityDao.createTable(db, ifNotExists);
        RolodexGroupEntityDao.createTable(db, ifNotExists);
        RolodexInfoDao.createTable(db, ifNotExists);
        SingleDao.createTable(db, ifNotExists);
        SingleMessageDao.createTable(db, ifNotExists);
        TaskEntityDao.createTable(db, ifNotExists);
        TeamRemindEntityDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        VoteEntityDao.createTable(db, ifNotExists);
        WorkbenchEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, the first table that is not present raises an error, and the tables
        // after it are not dropped.
        AddressBookDao.dropTable(db, ifExists);
        BCradInfoDao.dropTable(db, ifExists);
        BookMeetingRoomEntityDao.dropTable(db, ifExists);
        CalendarEntityDao.dropTable(db, ifExists);
        CloudDiskFileEntityDao.dropTable(db, ifExists);
        CloudDiskSpaceEntityDao.dropTable(db, ifExists);
        CollectionEntityDao.dropTable(db, ifExists);
        CommentEntityDao.dropTable(db, ifExists);
        ConversationDao.dropTable(db, ifExists);
        CustomSmileEntityDao.dropTable(db, ifExists);
        CustomizeEntityDao.dropTable(db, ifExists);
        DepartmentDao.dropTable(db, ifExists);
        DiskFileEntityDao.dropTable(db, ifExists);
        FrequentDao.dropTable(db, ifExists);
        GroupDao.dropTable(db, ifExists);
        GroupMemberDao.dropTable(db, ifExists);
        GroupMessageDao.dropTable(db, ifExists);
        GroupSpaceFileEntityDao.dropTable(db, ifExists);
        HolidayEntityDao.dropTable(db, ifExists);
        JoinGroupEntityDao.dropTable(db, ifExists);
        MailAddressToNameDao.dropTable(db, ifExists);
        MeetingEntityDao.dropTable(db, ifExists);
        MeetingRoomEntityDao.dropTable(db, ifExists);
        MemoEntityDao.dropTable(db, ifExists);
        NoteDao.dropTable(db, ifExists);
        OrderPhoneEntityDao.dropTable(db, ifExists);
        OrgAnnouEntityDao.dropTable(db, ifExists);
        OrganizationDao.dropTable(db, ifExists);
        PhoneRecordDao.dropTable(db, ifExists);
        PublicServiceDao.dropTable(db, ifExists);
        RecentMailContactDao.dropTable(db, ifExists);
        RecentUserEntityDao.dropTable(db, ifExists);
        RemarkEntityDao.dropTable(db, ifExists);
        RolodexGroupEntityDao.dropTable(db, ifExists);
        RolodexInfoDao.dropTable(db, ifExists);
        SingleDao.dropTable(db, ifExists);
        SingleMessageDao.dropTable(db, ifExists);
        TaskEntityDao.dropTable(db, ifExists);
        TeamRemindEntityDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        VoteEntityDao.dropTable(db, ifExists);
        WorkbenchEntityDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android SQLiteDatabase in StandardDatabase so the rest of greenDAO can work
        // against its Database interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The superclass stores db and the schema version. Each registerDaoClass then adds a
        // DaoConfig for that DAO to daoConfigMap, which newSession passes on. A DAO missing from
        // this list has no config, so sessions cannot provide it.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AddressBookDao.class);
        registerDaoClass(BCradInfoDao.class);
        registerDaoClass(BookMeetingRoomEntityDao.class);
        registerDaoClass(CalendarEntityDao.class);
        registerDaoClass(CloudDiskFileEntityDao.class);
        registerDaoClass(CloudDiskSpaceEntityDao.class);
        registerDaoClass(CollectionEntityDao.class);
        registerDaoClass(CommentEntityDao.class);
        registerDaoClass(ConversationDao.class);
        registerDaoClass(CustomSmileEntityDao.class);
        registerDaoClass(CustomizeEntityDao.class);
        registerDaoClass(DepartmentDao.class);
        registerDaoClass(DiskFileEntityDao.class);
        registerDaoClass(FrequentDao.class);
        registerDaoClass(GroupDao.class);
        registerDaoClass(GroupMemberDao.class);
        registerDaoClass(GroupMessageDao.class);
        registerDaoClass(GroupSpaceFileEntityDao.class);
        registerDaoClass(HolidayEntityDao.class);
        registerDaoClass(JoinGroupEntityDao.class);
        registerDaoClass(MailAddressToNameDao.class);
        registerDaoClass(MeetingEntityDao.class);
        registerDaoClass(MeetingRoomEntityDao.class);
        registerDaoClass(MemoEntityDao.class);
        registerDaoClass(NoteDao.class);
        registerDaoClass(OrderPhoneEntityDao.class);
        registerDaoClass(OrgAnnouEntityDao.class);
        registerDaoClass(OrganizationDao.class);
        registerDaoClass(PhoneRecordDao.class);
        registerDaoClass(PublicServiceDao.class);
        registerDaoClass(RecentMailContactDao.class);
        registerDaoClass(RecentUserEntityDao.class);
        registerDaoClass(RemarkEntityDao.class);
        registerDaoClass(RolodexGroupEntityDao.class);
        registerDaoClass(RolodexInfoDao.class);
        registerDaoClass(SingleDao.class);
        registerDaoClass(SingleMessageDao.class);
        registerDaoClass(TaskEntityDao.class);
        registerDaoClass(TeamRemindEntityDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(VoteEntityDao.class);
        registerDaoClass(WorkbenchEntityDao.class);
    }

    public DaoSession newSession() {
        // Uses the Session identity scope, so entities loaded through this session are cached by
        // key. Loading the same key twice returns the same object. Each new session starts with an
        // empty cache.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope, for example IdentityScopeType.None to skip
        // caching entirely.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables on first open; upgrades are left to the subclass (MeetingOpenHelper).
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Hands SCHEMA_VERSION to the helper, which compares it with the version stored in the
            // database file to choose between create and upgrade.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate runs only for a database with no tables yet, so ifNotExists is false. Any
            // name clash would surface as an error instead of being skipped.
            createAllTables(db, false);
        }
    }
}

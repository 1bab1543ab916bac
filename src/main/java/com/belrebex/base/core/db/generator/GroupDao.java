/*
 * Maps Group entities to and from the SQLite table "GROUP" through greenDAO's AbstractDao, keyed
 * by the Long groupId. createTable and dropTable manage the schema. The two bindValues overloads
 * write the 23 fields into statement parameters 1 to 23. The two readEntity methods read them back
 * from a cursor starting at a column offset. For this to work, the property ordinals, the CREATE
 * TABLE column order, the bind indexes and the cursor offsets must all agree. Wrapper-typed fields
 * map to nullable columns and primitive fields to NOT NULL columns. After an insert,
 * updateKeyAfterInsert copies the SQLite row id into groupId, and attachEntity gives each attached
 * entity the stored DaoSession.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class GroupDao extends AbstractDao<Group, Long> {

    /**
     * GROUP is an SQL keyword, so every statement below wraps this name in double quotes.
     */
    public static final String TABLENAME = "GROUP";

    /**
     * Properties of entity Group.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position, so the cursor offset is the ordinal and the bind
         * index is the ordinal plus one: Name has ordinal 1, is read at offset + 1 and is bound at
         * index 2. The true flag marks groupId as the primary key.
         */
        public final static Property GroupId = new Property(0, Long.class, "groupId", true, "GROUP_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property UrlList = new Property(2, String.class, "urlList", false, "URL_LIST");
        public final static Property IsNotification = new Property(3, Boolean.class, "isNotification", false, "IS_NOTIFICATION");
        public final static Property IsTop = new Property(4, Boolean.class, "isTop", false, "IS_TOP");
        public final static Property ChatBackgroud = new Property(5, String.class, "chatBackgroud", false, "CHAT_BACKGROUD");
        public final static Property GroupToken = new Property(6, String.class, "groupToken", false, "GROUP_TOKEN");
        public final static Property CreateId = new Property(7, String.class, "createId", false, "CREATE_ID");
        public final static Property MemberVersion = new Property(8, Long.class, "memberVersion", false, "MEMBER_VERSION");
        public final static Property MemberCount = new Property(9, Integer.class, "memberCount", false, "MEMBER_COUNT");
        public final static Property Pinyin = new Property(10, String.class, "pinyin", false, "PINYIN");
        public final static Property IsSecurit = new Property(11, Boolean.class, "isSecurit", false, "IS_SECURIT");
        public final static Property Type = new Property(12, Integer.class, "type", false, "TYPE");
        public final static Property Notice = new Property(13, String.class, "notice", false, "NOTICE");
        /**
         * From here on the types are primitives (long.class, boolean.class), which match the NOT
         * NULL columns. They are bound without a null check and read without an isNull test.
         */
        public final static Property OrgId = new Property(14, long.class, "orgId", false, "ORG_ID");
        public final static Property DepartmentId = new Property(15, long.class, "departmentId", false, "DEPARTMENT_ID");
        public final static Property BackMask = new Property(16, boolean.class, "backMask", false, "BACK_MASK");
        public final static Property JoinOnlyAdmin = new Property(17, boolean.class, "joinOnlyAdmin", false, "JOIN_ONLY_ADMIN");
        public final static Property JoinAuth = new Property(18, boolean.class, "joinAuth", false, "JOIN_AUTH");
        public final static Property CanSendBida = new Property(19, boolean.class, "canSendBida", false, "CAN_SEND_BIDA");
        public final static Property CanUseAt = new Property(20, boolean.class, "canUseAt", false, "CAN_USE_AT");
        public final static Property UseCloudDisk = new Property(21, boolean.class, "useCloudDisk", false, "USE_CLOUD_DISK");
        public final static Property CloudDiskId = new Property(22, long.class, "cloudDiskId", false, "CLOUD_DISK_ID");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity passes that null to each entity.
     */
    private DaoSession daoSession;


    public GroupDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public GroupDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Either "IF NOT EXISTS " or empty; an empty value makes the statement fail when the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The table name is quoted because GROUP is a keyword and would not parse bare. GROUP_ID
        // is an INTEGER PRIMARY KEY without AUTOINCREMENT, so in SQLite it is the rowid: an insert
        // with a NULL groupId gets a new id, which updateKeyAfterInsert then writes back.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP\" (" +
                "\"GROUP_ID\" INTEGER PRIMARY KEY ," + // 0: groupId
                "\"NAME\" TEXT," + // 1: name
                "\"URL_LIST\" TEXT," + // 2: urlList
                "\"IS_NOTIFICATION\" INTEGER," + // 3: isNotification
                "\"IS_TOP\" INTEGER," + // 4: isTop
                "\"CHAT_BACKGROUD\" TEXT," + // 5: chatBackgroud
                "\"GROUP_TOKEN\" TEXT," + // 6: groupToken
                "\"CREATE_ID\" TEXT," + // 7: createId
                "\"MEMBER_VERSION\" INTEGER," + // 8: memberVersion
                "\"MEMBER_COUNT\" INTEGER," + // 9: memberCount
                "\"PINYIN\" TEXT," + // 10: pinyin
                "\"IS_SECURIT\" INTEGER," + // 11: isSecurit
                "\"TYPE\" INTEGER," + // 12: type
                "\"NOTICE\" TEXT," + // 13: notice
                "\"ORG_ID\" INTEGER NOT NULL ," + // 14: orgId
                "\"DEPARTMENT_ID\" INTEGER NOT NULL ," + // 15: departmentId
                "\"BACK_MASK\" INTEGER NOT NULL ," + // 16: backMask
                "\"JOIN_ONLY_ADMIN\" INTEGER NOT NULL ," + // 17: joinOnlyAdmin
                "\"JOIN_AUTH\" INTEGER NOT NULL ," + // 18: joinAuth
                "\"CAN_SEND_BIDA\" INTEGER NOT NULL ," + // 19: canSendBida
                "\"CAN_USE_AT\" INTEGER NOT NULL ," + // 20: canUseAt
                "\"USE_CLOUD_DISK\" INTEGER NOT NULL ," + // 21: useCloudDisk
                "\"CLOUD_DISK_ID\" INTEGER NOT NULL );"); // 22: cloudDiskId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Group entity) {
        // Clearing first stops a value bound for a previous entity from lingering on a reused
        // statement. A null field below leaves its parameter unbound, which SQLite treats as NULL.
        stmt.clearBindings();
 
        Long groupId = entity.getGroupId();
        // A null groupId stays unbound, so the row gets a new id from SQLite on insert.
        if (groupId != null) {
            stmt.bindLong(1, groupId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String urlList = entity.getUrlList();
        if (urlList != null) {
            stmt.bindString(3, urlList);
        }
 
        Boolean isNotification = entity.getIsNotification();
        if (isNotification != null) {
            // Booleans are stored as integers, true as 1 and false as 0, and readEntity turns any
            // non-zero value back into true.
            stmt.bindLong(4, isNotification ? 1L: 0L);
        }
 
        Boolean isTop = entity.getIsTop();
        if (isTop != null) {
            stmt.bindLong(5, isTop ? 1L: 0L);
        }
 
        String chatBackgroud = entity.getChatBackgroud();
        if (chatBackgroud != null) {
            stmt.bindString(6, chatBackgroud);
        }
 
        String groupToken = entity.getGroupToken();
        if (groupToken != null) {
            stmt.bindString(7, groupToken);
        }
 
        String createId = entity.getCreateId();
        if (createId != null) {
            stmt.bindString(8, createId);
        }
 
        Long memberVersion = entity.getMemberVersion();
        if (memberVersion != null) {
            stmt.bindLong(9, memberVersion);
        }
 
        Integer memberCount = entity.getMemberCount();
        if (memberCount != null) {
            // The Integer is widened to long for binding; readEntity reads it back with getInt.
            stmt.bindLong(10, memberCount);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(11, pinyin);
        }
 
        Boolean isSecurit = entity.getIsSecurit();
        if (isSecurit != null) {
            stmt.bindLong(12, isSecurit ? 1L: 0L);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(13, type);
        }
 
        String notice = entity.getNotice();
        if (notice != null) {
            stmt.bindString(14, notice);
        }
        // These fields are primitives and their columns are NOT NULL, so they are always bound.
        // The index is the ordinal plus one: orgId has ordinal 14 and binds to 15.
        stmt.bindLong(15, entity.getOrgId());
        stmt.bindLong(16, entity.getDepartmentId());
        stmt.bindLong(17, entity.getBackMask() ? 1L: 0L);
        stmt.bindLong(18, entity.getJoinOnlyAdmin() ? 1L: 0L);
        stmt.bindLong(19, entity.getJoinAuth() ? 1L: 0L);
        stmt.bindLong(20, entity.getCanSendBida() ? 1L: 0L);
        stmt.bindLong(21, entity.getCanUseAt() ? 1L: 0L);
        stmt.bindLong(22, entity.getUseCloudDisk() ? 1L: 0L);
        stmt.bindLong(23, entity.getCloudDiskId());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Group entity) {
        // Mirrors the DatabaseStatement overload parameter for parameter, so any column change has
        // to be made in both.
        stmt.clearBindings();
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(1, groupId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String urlList = entity.getUrlList();
        if (urlList != null) {
            stmt.bindString(3, urlList);
        }
 
        Boolean isNotification = entity.getIsNotification();
        if (isNotification != null) {
            stmt.bindLong(4, isNotification ? 1L: 0L);
        }
 
        Boolean isTop = entity.getIsTop();
        if (isTop != null) {
            stmt.bindLong(5, isTop ? 1L: 0L);
        }
 
        String chatBackgroud = entity.getChatBackgroud();
        if (chatBackgroud != null) {
            stmt.bindString(6, chatBackgroud);
        }
 
        String groupToken = entity.getGroupToken();
        if (groupToken != null) {
            stmt.bindString(7, groupToken);
        }
 
        String createId = entity.getCreateId();
        if (createId != null) {
            stmt.bindString(8, createId);
        }
 
        Long memberVersion = entity.getMemberVersion();
        if (memberVersion != null) {
            stmt.bindLong(9, memberVersion);
        }
 
        Integer memberCount = entity.getMemberCount();
        if (memberCount != null) {
            stmt.bindLong(10, memberCount);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(11, pinyin);
        }
 
        Boolean isSecurit = entity.getIsSecurit();
        if (isSecurit != null) {
            stmt.bindLong(12, isSecurit ? 1L: 0L);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(13, type);
        }
 
        String notice = entity.getNotice();
        if (notice != null) {
            stmt.bindString(14, notice);
        }
        stmt.bindLong(15, entity.getOrgId());
        stmt.bindLong(16, entity.getDepartmentId());
        stmt.bindLong(17, entity.getBackMask() ? 1L: 0L);
        stmt.bindLong(18, entity.getJoinOnlyAdmin() ? 1L: 0L);
        stmt.bindLong(19, entity.getJoinAuth() ? 1L: 0L);
        stmt.bindLong(20, entity.getCanSendBida() ? 1L: 0L);
        stmt.bindLong(21, entity.getCanUseAt() ? 1L: 0L);
        stmt.bindLong(22, entity.getUseCloudDisk() ? 1L: 0L);
        stmt.bindLong(23, entity.getCloudDiskId());
    }

    /** @inheritdoc */
    @Override
    protected final void attachEntity(Group entity) {
        super.attachEntity(entity);
        // The base class attaches first, then the entity receives the session, which may be null
        // if the one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor, so with offset 5 the key
        // is read from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Group readEntity(Cursor cursor, int offset) {
        // The arguments follow the property order and must match the order of Group's constructor
        // parameters. Nullable columns are tested with isNull first so that SQL NULL becomes a
        // Java null, while the NOT NULL columns from offset + 14 on are read directly.
        Group entity = new Group(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // groupId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // urlList
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isNotification
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isTop
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chatBackgroud
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // groupToken
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // memberVersion
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // memberCount
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pinyin
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isSecurit
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // type
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // notice
            cursor.getLong(offset + 14), // orgId
            cursor.getLong(offset + 15), // departmentId
            cursor.getShort(offset + 16) != 0, // backMask
            cursor.getShort(offset + 17) != 0, // joinOnlyAdmin
            cursor.getShort(offset + 18) != 0, // joinAuth
            cursor.getShort(offset + 19) != 0, // canSendBida
            cursor.getShort(offset + 20) != 0, // canUseAt
            cursor.getShort(offset + 21) != 0, // useCloudDisk
            cursor.getLong(offset + 22) // cloudDiskId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Group entity, int offset) {
        // Overwrites every field of an existing instance, the key included, using the same offsets
        // and conversions as the constructor-based readEntity.
        entity.setGroupId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrlList(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsNotification(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setIsTop(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setChatBackgroud(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupToken(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMemberVersion(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setMemberCount(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setPinyin(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsSecurit(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setType(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setNotice(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // No isNull check here, because these columns are declared NOT NULL.
        entity.setOrgId(cursor.getLong(offset + 14));
        entity.setDepartmentId(cursor.getLong(offset + 15));
        entity.setBackMask(cursor.getShort(offset + 16) != 0);
        entity.setJoinOnlyAdmin(cursor.getShort(offset + 17) != 0);
        entity.setJoinAuth(cursor.getShort(offset + 18) != 0);
        entity.setCanSendBida(cursor.getShort(offset + 19) != 0);
        entity.setCanUseAt(cursor.getShort(offset + 20) != 0);
        entity.setUseCloudDisk(cursor.getShort(offset + 21) != 0);
        entity.setCloudDiskId(cursor.getLong(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Group entity, long rowId) {
        // The row id returned by the insert becomes groupId, because GROUP_ID is the rowid column.
        // For example, an insert that returns row 42 sets groupId to 42.
        entity.setGroupId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Group entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getGroupId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Group entity) {
        // Unlike getKey, this dereferences the entity, so the caller must pass a non-null one.
        return entity.getGroupId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that Group entities can be updated in place.
        return true;
    }
    
}

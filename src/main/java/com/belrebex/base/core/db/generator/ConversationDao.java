/*
 * Maps `Conversation` objects to rows of the CONVERSATION table for greenDAO, keyed by the text
 * column CID. `createTable` fixes the column order, and `Properties` gives each field its ordinal.
 * Both `bindValues` overloads write an entity into a statement at 1-based index ordinal + 1. Both
 * `readEntity` overloads read a cursor row back at column offset + ordinal. These four orderings
 * must stay aligned, or values land in the wrong fields. Nullable wrapper types are stored as SQL
 * NULL. Booleans are stored as 1 or 0.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * The generic key type is `String` because CID is a text primary key, so greenDAO never assigns
 * keys from SQLite row ids for this table.
 */
public class ConversationDao extends AbstractDao<Conversation, String> {

    /**
     * greenDAO calls this for entities this DAO loads or inserts. After the base class has
     * attached the entity, this hands it the session kept by this DAO.
     */
    @Override
    protected final void attachEntity(Conversation entity) {
        super.attachEntity(entity);
        // When the one-argument constructor was used, `daoSession` is null here, so the entity
        // receives a null session.
        entity.__setDaoSession(this.daoSession);
    }

    /**
     * Must match the quoted table name used in `createTable` and `dropTable`.
     */
    public static final String TABLENAME = "CONVERSATION";
    /**
     * Set only by the two-argument constructor and read only by `attachEntity`.
     */
    private DaoSession daoSession;

    /**
     * Column metadata for queries. Each `Property` takes its ordinal, Java type, field name,
     * primary-key flag and column name. The ordinal is the cursor column relative to `offset` in
     * `readEntity`, and ordinal + 1 is the bind index in `bindValues`.
     */
    public static class Properties {
        /**
         * The only primary-key property, so `readKey`, `getKey`, `hasKey` and
         * `updateKeyAfterInsert` all go through cid.
         */
        public static final Property Cid = new Property(0, String.class, "cid", true, "CID");
        public static final Property ConversationType = new Property(1, Integer.class, "conversationType", false, "CONVERSATION_TYPE");
        public static final Property Name = new Property(2, String.class, "name", false, "NAME");
        public static final Property UrlList = new Property(3, String.class, "urlList", false, "URL_LIST");
        public static final Property Draft = new Property(4, String.class, "draft", false, "DRAFT");
        public static final Property IsAt = new Property(5, Boolean.class, "isAt", false, "IS_AT");
        public static final Property LastMessage = new Property(6, String.class, "lastMessage", false, "LAST_MESSAGE");
        public static final Property UnreadCount = new Property(7, Integer.class, "unreadCount", false, "UNREAD_COUNT");
        public static final Property LastModifyTime = new Property(8, Long.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public static final Property IsNotification = new Property(9, Boolean.class, "isNotification", false, "IS_NOTIFICATION");
        public static final Property IsTop = new Property(10, Boolean.class, "isTop", false, "IS_TOP");
        public static final Property ChatBackgroud = new Property(11, String.class, "chatBackgroud", false, "CHAT_BACKGROUD");
        public static final Property GroupToken = new Property(12, String.class, "groupToken", false, "GROUP_TOKEN");
        public static final Property MemberVersion = new Property(13, Long.class, "memberVersion", false, "MEMBER_VERSION");
        public static final Property IsSecurit = new Property(14, Boolean.class, "isSecurit", false, "IS_SECURIT");
        public static final Property IsOpenState = new Property(15, Boolean.class, "isOpenState", false, "IS_OPEN_STATE");
        public static final Property GroupType = new Property(16, Integer.class, "groupType", false, "GROUP_TYPE");
        public static final Property LastMid = new Property(17, Long.class, "lastMid", false, "LAST_MID");
        public static final Property LastPullMid = new Property(18, Long.class, "lastPullMid", false, "LAST_PULL_MID");
        public static final Property CloundMid = new Property(19, Long.class, "cloundMid", false, "CLOUND_MID");
        public static final Property MessageType = new Property(20, Integer.class, "messageType", false, "MESSAGE_TYPE");
    }


    /**
     * With this constructor no session is stored, so `attachEntity` passes null to entities.
     */
    public ConversationDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Stores the session so that `attachEntity` can give it to each attached entity.
     */
    public ConversationDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here is the order `readEntity` reads from the cursor. Only CID is NOT NULL,
        // which matches the nullable wrapper fields that `bindValues` may leave unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION\" (" +
                "\"CID\" TEXT PRIMARY KEY NOT NULL ," + // 0: cid
                "\"CONVERSATION_TYPE\" INTEGER," + // 1: conversationType
                "\"NAME\" TEXT," + // 2: name
                "\"URL_LIST\" TEXT," + // 3: urlList
                "\"DRAFT\" TEXT," + // 4: draft
                "\"IS_AT\" INTEGER," + // 5: isAt
                "\"LAST_MESSAGE\" TEXT," + // 6: lastMessage
                "\"UNREAD_COUNT\" INTEGER," + // 7: unreadCount
                "\"LAST_MODIFY_TIME\" INTEGER," + // 8: lastModifyTime
                "\"IS_NOTIFICATION\" INTEGER," + // 9: isNotification
                "\"IS_TOP\" INTEGER," + // 10: isTop
                "\"CHAT_BACKGROUD\" TEXT," + // 11: chatBackgroud
                "\"GROUP_TOKEN\" TEXT," + // 12: groupToken
                "\"MEMBER_VERSION\" INTEGER," + // 13: memberVersion
                "\"IS_SECURIT\" INTEGER," + // 14: isSecurit
                "\"IS_OPEN_STATE\" INTEGER," + // 15: isOpenState
                "\"GROUP_TYPE\" INTEGER," + // 16: groupType
                "\"LAST_MID\" INTEGER," + // 17: lastMid
                "\"LAST_PULL_MID\" INTEGER," + // 18: lastPullMid
                "\"CLOUND_MID\" INTEGER," + // 19: cloundMid
                "\"MESSAGE_TYPE\" INTEGER);"); // 20: messageType
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing instead of raising an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION\"";
        db.execSQL(sql);
    }

    /**
     * Fills the reused insert/update statement through greenDAO's database abstraction. It must
     * bind the same indexes as the `SQLiteStatement` overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Conversation entity) {
        // Statements are reused across entities, so clearing first makes every skipped null field
        // bind as NULL. Without it, a null field would keep the previous entity's value.
        stmt.clearBindings();
 
        // A null cid leaves index 1 unbound, i.e. NULL. The NOT NULL primary key in `createTable`
        // then makes the database reject the row.
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(1, cid);
        }
 
        Integer conversationType = entity.getConversationType();
        if (conversationType != null) {
            // Unboxes the `Integer` and widens it to long for `bindLong`. For example, an
            // unreadCount of 3 is stored as 3L.
            stmt.bindLong(2, (int) conversationType);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String urlList = entity.getUrlList();
        if (urlList != null) {
            stmt.bindString(4, urlList);
        }
 
        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(5, draft);
        }
 
        Boolean isAt = entity.getIsAt();
        if (isAt != null) {
            // Booleans become integers: true binds 1L and false binds 0L. `readEntity` turns any
            // non-zero value back into true.
            stmt.bindLong(6, isAt ? 1L: 0L);
        }
 
        String lastMessage = entity.getLastMessage();
        if (lastMessage != null) {
            stmt.bindString(7, lastMessage);
        }
 
        Integer unreadCount = entity.getUnreadCount();
        if (unreadCount != null) {
            stmt.bindLong(8, (int) unreadCount);
        }
 
        Long lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindLong(9, lastModifyTime);
        }
 
        Boolean isNotification = entity.getIsNotification();
        if (isNotification != null) {
            stmt.bindLong(10, isNotification ? 1L: 0L);
        }
 
        Boolean isTop = entity.getIsTop();
        if (isTop != null) {
            stmt.bindLong(11, isTop ? 1L: 0L);
        }
 
        String chatBackgroud = entity.getChatBackgroud();
        if (chatBackgroud != null) {
            stmt.bindString(12, chatBackgroud);
        }
 
        String groupToken = entity.getGroupToken();
        if (groupToken != null) {
            stmt.bindString(13, groupToken);
        }
 
        Long memberVersion = entity.getMemberVersion();
        if (memberVersion != null) {
            stmt.bindLong(14, memberVersion);
        }
 
        Boolean isSecurit = entity.getIsSecurit();
        if (isSecurit != null) {
            stmt.bindLong(15, isSecurit ? 1L: 0L);
        }
 
        Boolean isOpenState = entity.getIsOpenState();
        if (isOpenState != null) {
            stmt.bindLong(16, isOpenState ? 1L: 0L);
        }
 
        Integer groupType = entity.getGroupType();
        if (groupType != null) {
            stmt.bindLong(17, (int) groupType);
        }
 
        Long lastMid = entity.getLastMid();
        if (lastMid != null) {
            stmt.bindLong(18, lastMid);
        }
 
        Long lastPullMid = entity.getLastPullMid();
        if (lastPullMid != null) {
            stmt.bindLong(19, lastPullMid);
        }
 
        Long cloundMid = entity.getCloundMid();
        if (cloundMid != null) {
            stmt.bindLong(20, cloundMid);
        }
 
        Integer messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindLong(21, (int) messageType);
        }
    }

    /**
     * Same bindings as the `DatabaseStatement` overload, for a plain Android `SQLiteStatement`. A
     * column added in one overload must be added in the other with the same index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Conversation entity) {
        stmt.clearBindings();
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(1, cid);
        }
 
        Integer conversationType = entity.getConversationType();
        if (conversationType != null) {
            stmt.bindLong(2, (int) conversationType);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String urlList = entity.getUrlList();
        if (urlList != null) {
            stmt.bindString(4, urlList);
        }
 
        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(5, draft);
        }
 
        Boolean isAt = entity.getIsAt();
        if (isAt != null) {
            stmt.bindLong(6, isAt ? 1L: 0L);
        }
 
        String lastMessage = entity.getLastMessage();
        if (lastMessage != null) {
            stmt.bindString(7, lastMessage);
        }
 
        Integer unreadCount = entity.getUnreadCount();
        if (unreadCount != null) {
            stmt.bindLong(8, (int) unreadCount);
        }
 
        Long lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindLong(9, lastModifyTime);
        }
 
        Boolean isNotification = entity.getIsNotification();
        if (isNotification != null) {
            stmt.bindLong(10, isNotification ? 1L: 0L);
        }
 
        Boolean isTop = entity.getIsTop();
        if (isTop != null) {
            stmt.bindLong(11, isTop ? 1L: 0L);
        }
 
        String chatBackgroud = entity.getChatBackgroud();
        if (chatBackgroud != null) {
            stmt.bindString(12, chatBackgroud);
        }
 
        String groupToken = entity.getGroupToken();
        if (groupToken != null) {
            stmt.bindString(13, groupToken);
        }
 
        Long memberVersion = entity.getMemberVersion();
        if (memberVersion != null) {
            stmt.bindLong(14, memberVersion);
        }
 
        Boolean isSecurit = entity.getIsSecurit();
        if (isSecurit != null) {
            stmt.bindLong(15, isSecurit ? 1L: 0L);
        }
 
        Boolean isOpenState = entity.getIsOpenState();
        if (isOpenState != null) {
            stmt.bindLong(16, isOpenState ? 1L: 0L);
        }
 
        Integer groupType = entity.getGroupType();
        if (groupType != null) {
            stmt.bindLong(17, (int) groupType);
        }
 
        Long lastMid = entity.getLastMid();
        if (lastMid != null) {
            stmt.bindLong(18, lastMid);
        }
 
        Long lastPullMid = entity.getLastPullMid();
        if (lastPullMid != null) {
            stmt.bindLong(19, lastPullMid);
        }
 
        Long cloundMid = entity.getCloundMid();
        if (cloundMid != null) {
            stmt.bindLong(20, cloundMid);
        }
 
        Integer messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindLong(21, (int) messageType);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the CID column at `offset`, returning null when it is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        // Builds a new `Conversation` from the row, reading the column at offset + ordinal for
        // each field. For example, with offset 5, cid is read from column 5 and messageType from
        // column 25. Each NULL column becomes a null field instead of the 0 or false that the
        // cursor getters would return.
        Conversation entity = new Conversation(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cid
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // conversationType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // urlList
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // draft
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isAt
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastMessage
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // unreadCount
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // lastModifyTime
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isNotification
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isTop
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // chatBackgroud
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // groupToken
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // memberVersion
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // isSecurit
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // isOpenState
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // groupType
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // lastMid
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // lastPullMid
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // cloundMid
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20) // messageType
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, using the same offsets and NULL
     * handling as the constructor-based `readEntity` above.
     */
    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        entity.setCid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setConversationType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrlList(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDraft(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Boolean columns are read as short and compared with 0, so a stored 1 gives true and 0
        // gives false.
        entity.setIsAt(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setLastMessage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUnreadCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setLastModifyTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setIsNotification(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setIsTop(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setChatBackgroud(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGroupToken(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMemberVersion(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setIsSecurit(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setIsOpenState(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setGroupType(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setLastMid(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setLastPullMid(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setCloundMid(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setMessageType(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Conversation entity, long rowId) {
        // The key is a string and does not come from the row id
        return entity.getCid();
    }
    
    /**
     * Null-safe: a null entity gives a null key instead of an exception.
     */
    @Override
    public String getKey(Conversation entity) {
        if(entity != null) {
            return entity.getCid(); 
        } else {
            return null;
        }
    }

    /**
     * The entity must not be null, since its cid is read directly. A null cid counts as having no
     * key.
     */
    @Override    
    public boolean hasKey(Conversation entity) {
        return entity.getCid() != null;
    }

    /**
     * Returning true lets greenDAO refresh existing entity instances from rows through the
     * three-argument `readEntity`.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

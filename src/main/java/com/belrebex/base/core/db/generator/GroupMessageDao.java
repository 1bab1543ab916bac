/*
 * Maps GroupMessage objects to rows of the GROUP_MESSAGE table on top of greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. The two bindValues overloads write an entity into a
 * statement by 1-based parameter index, and readKey and the two readEntity methods rebuild values
 * from a cursor by 0-based column offset; both sides depend on the column order declared in
 * Properties. Every column is nullable: a null field leaves its parameter unbound, and a NULL
 * column reads back as null. After an insert, updateKeyAfterInsert copies the row id into mid, and
 * attachEntity hands the session kept in daoSession to attached entities.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "GROUP_MESSAGE".
 */
public class GroupMessageDao extends AbstractDao<GroupMessage, Long> {

    /**
     * The SQL in createTable and dropTable spells this name out as a literal instead of reading
     * the constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "GROUP_MESSAGE";

    /**
     * Properties of entity GroupMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal in each Property is the cursor offset used by readEntity and one less than
         * the parameter index used by bindValues. Mid is ordinal 0 and is marked as the primary
         * key, and its boxed Long type lets null stand for "no key yet".
         */
        public final static Property Mid = new Property(0, Long.class, "mid", true, "MID");
        public final static Property SeqId = new Property(1, Long.class, "seqId", false, "SEQ_ID");
        public final static Property Cid = new Property(2, String.class, "cid", false, "CID");
        public final static Property Uid = new Property(3, String.class, "uid", false, "UID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Type = new Property(5, Integer.class, "type", false, "TYPE");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(7, Long.class, "time", false, "TIME");
        public final static Property Extra = new Property(8, String.class, "extra", false, "EXTRA");
        public final static Property Unreadcount = new Property(9, Integer.class, "unreadcount", false, "UNREADCOUNT");
        public final static Property Status = new Property(10, Integer.class, "status", false, "STATUS");
        /**
         * The Boolean properties from here to IsClound are stored in INTEGER columns as 1 or 0,
         * and NULL stands for an unset value.
         */
        public final static Property NeedBack = new Property(11, Boolean.class, "needBack", false, "NEED_BACK");
        public final static Property IsBida = new Property(12, Boolean.class, "isBida", false, "IS_BIDA");
        public final static Property IsRead = new Property(13, Boolean.class, "isRead", false, "IS_READ");
        public final static Property IsReadSuccess = new Property(14, Boolean.class, "isReadSuccess", false, "IS_READ_SUCCESS");
        public final static Property IsMsmSend = new Property(15, Boolean.class, "isMsmSend", false, "IS_MSM_SEND");
        public final static Property IsDelete = new Property(16, Boolean.class, "isDelete", false, "IS_DELETE");
        public final static Property IsClound = new Property(17, Boolean.class, "isClound", false, "IS_CLOUND");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity then passes null to each entity.
     */
    private DaoSession daoSession;


    public GroupMessageDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public GroupMessageDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix goes into both the CREATE TABLE and the CREATE INDEX statements, so a
        // repeated call with ifNotExists true skips both instead of failing on either one.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // MID is declared INTEGER PRIMARY KEY without NOT NULL, so in SQLite it aliases the rowid.
        // Inserting it as NULL makes SQLite assign the next id, which updateKeyAfterInsert then
        // writes back into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_MESSAGE\" (" +
                "\"MID\" INTEGER PRIMARY KEY ," + // 0: mid
                "\"SEQ_ID\" INTEGER," + // 1: seqId
                "\"CID\" TEXT," + // 2: cid
                "\"UID\" TEXT," + // 3: uid
                "\"NAME\" TEXT," + // 4: name
                "\"TYPE\" INTEGER," + // 5: type
                "\"CONTENT\" TEXT," + // 6: content
                "\"TIME\" INTEGER," + // 7: time
                "\"EXTRA\" TEXT," + // 8: extra
                "\"UNREADCOUNT\" INTEGER," + // 9: unreadcount
                "\"STATUS\" INTEGER," + // 10: status
                "\"NEED_BACK\" INTEGER," + // 11: needBack
                "\"IS_BIDA\" INTEGER," + // 12: isBida
                "\"IS_READ\" INTEGER," + // 13: isRead
                "\"IS_READ_SUCCESS\" INTEGER," + // 14: isReadSuccess
                "\"IS_MSM_SEND\" INTEGER," + // 15: isMsmSend
                "\"IS_DELETE\" INTEGER," + // 16: isDelete
                "\"IS_CLOUND\" INTEGER);"); // 17: isClound
        // The unique index rejects a second row with the same (SEQ_ID, CID) pair. For example,
        // inserting seqId 5 with cid "a" twice fails the second time. SQLite treats NULLs in a
        // unique index as distinct, so rows whose seqId or cid is null never collide with each
        // other.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GROUP_MESSAGE_SEQ_ID_CID ON \"GROUP_MESSAGE\"" +
                " (\"SEQ_ID\" ASC,\"CID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without the IF EXISTS prefix, SQLite raises an error when the table is missing, and
        // execSQL passes that error on.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupMessage entity) {
        // Statements can be reused across entities, and a null field skips its bind. Without this
        // clear, a slot would keep the previous entity's value. After clearing, every unbound
        // parameter is NULL.
        stmt.clearBindings();

        // The parameter index is the Property ordinal plus one. A null mid leaves parameter 1
        // NULL, so on insert SQLite chooses the id.
        Long mid = entity.getMid();
        if (mid != null) {
            stmt.bindLong(1, mid);
        }

        Long seqId = entity.getSeqId();
        if (seqId != null) {
            stmt.bindLong(2, seqId);
        }

        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(3, cid);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(4, uid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        Integer type = entity.getType();
        if (type != null) {
            // The Integer is widened to long because the statement only binds long values. Reading
            // back with getInt restores it, since the value was stored from an int.
            stmt.bindLong(6, type);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(8, time);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(9, extra);
        }

        Integer unreadcount = entity.getUnreadcount();
        if (unreadcount != null) {
            stmt.bindLong(10, unreadcount);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(11, status);
        }

        Boolean needBack = entity.getNeedBack();
        if (needBack != null) {
            // true is stored as 1 and false as 0. readEntity maps any non-zero stored value back
            // to true.
            stmt.bindLong(12, needBack ? 1L : 0L);
        }

        Boolean isBida = entity.getIsBida();
        if (isBida != null) {
            stmt.bindLong(13, isBida ? 1L : 0L);
        }

        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(14, isRead ? 1L : 0L);
        }

        Boolean isReadSuccess = entity.getIsReadSuccess();
        if (isReadSuccess != null) {
            stmt.bindLong(15, isReadSuccess ? 1L : 0L);
        }

        Boolean isMsmSend = entity.getIsMsmSend();
        if (isMsmSend != null) {
            stmt.bindLong(16, isMsmSend ? 1L : 0L);
        }

        Boolean isDelete = entity.getIsDelete();
        if (isDelete != null) {
            stmt.bindLong(17, isDelete ? 1L : 0L);
        }

        Boolean isClound = entity.getIsClound();
        if (isClound != null) {
            stmt.bindLong(18, isClound ? 1L : 0L);
        }
    }

    /**
     * This mirrors the DatabaseStatement overload above but takes Android's SQLiteStatement. Both
     * must bind the same indexes in the same order, or the two write paths would store different
     * rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupMessage entity) {
        stmt.clearBindings();

        Long mid = entity.getMid();
        if (mid != null) {
            stmt.bindLong(1, mid);
        }

        Long seqId = entity.getSeqId();
        if (seqId != null) {
            stmt.bindLong(2, seqId);
        }

        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(3, cid);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(4, uid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, type);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(8, time);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(9, extra);
        }

        Integer unreadcount = entity.getUnreadcount();
        if (unreadcount != null) {
            stmt.bindLong(10, unreadcount);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(11, status);
        }

        Boolean needBack = entity.getNeedBack();
        if (needBack != null) {
            stmt.bindLong(12, needBack ? 1L : 0L);
        }

        Boolean isBida = entity.getIsBida();
        if (isBida != null) {
            stmt.bindLong(13, isBida ? 1L : 0L);
        }

        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(14, isRead ? 1L : 0L);
        }

        Boolean isReadSuccess = entity.getIsReadSuccess();
        if (isReadSuccess != null) {
            stmt.bindLong(15, isReadSuccess ? 1L : 0L);
        }

        Boolean isMsmSend = entity.getIsMsmSend();
        if (isMsmSend != null) {
            stmt.bindLong(16, isMsmSend ? 1L : 0L);
        }

        Boolean isDelete = entity.getIsDelete();
        if (isDelete != null) {
            stmt.bindLong(17, isDelete ? 1L : 0L);
        }

        Boolean isClound = entity.getIsClound();
        if (isClound != null) {
            stmt.bindLong(18, isClound ? 1L : 0L);
        }
    }

    @Override
    protected final void attachEntity(GroupMessage entity) {
        // The base class runs first, and then the entity receives this DAO's session. The session
        // is null if the DAO was built without one.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read. A NULL MID gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupMessage readEntity(Cursor cursor, int offset) {
        // offset is the cursor position of the MID column, and the other 17 columns must follow in
        // Properties order. For example, with offset 3, content is read from column 9 and isClound
        // from column 20. The constructor arguments must also stay in this order.
        GroupMessage entity = new GroupMessage(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mid
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // seqId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uid
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // type
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // time
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // extra
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // unreadcount
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // status
                cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // needBack
                cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // isBida
                cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isRead
                cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // isReadSuccess
                cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // isMsmSend
                cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // isDelete
                cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0 // isClound
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupMessage entity, int offset) {
        // This overload refreshes an existing object in place. It overwrites every field,
        // including mid, and a NULL column sets the field to null rather than leaving its old
        // value.
        entity.setMid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSeqId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setExtra(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUnreadcount(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setNeedBack(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setIsBida(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setIsRead(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setIsReadSuccess(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setIsMsmSend(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setIsDelete(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setIsClound(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(GroupMessage entity, long rowId) {
        // rowId is the id SQLite returned for the insert. Storing it in mid is what gives a newly
        // inserted entity its key, so a later hasKey call returns true.
        entity.setMid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupMessage entity) {
        // A null entity yields a null key instead of throwing. A non-null entity whose mid is
        // unset also yields null.
        if (entity != null) {
            return entity.getMid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupMessage entity) {
        // Unlike getKey, this dereferences entity directly, so the caller must pass a non-null
        // entity. The result is true once mid is set, for example by updateKeyAfterInsert.
        return entity.getMid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares that entities of this type can have their fields overwritten,
        // which the in-place readEntity overload above does.
        return true;
    }

}

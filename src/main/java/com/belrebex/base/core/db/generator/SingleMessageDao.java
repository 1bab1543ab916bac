/*
 * Maps SingleMessage objects to rows of the SINGLE_MESSAGE table, keyed by the Long mid, through
 * greenDAO's AbstractDao. createTable builds eighteen columns plus a unique index over SEQ_ID and
 * CID. The two bindValues overloads write fields into statement parameters 1 to 18, and the
 * readEntity methods read them back from cursor offsets 0 to 17 in the same order. Longs and
 * Integers map to INTEGER, Strings map to TEXT, and the seven Boolean fields map to INTEGER 1 or
 * 0, with null kept as SQL NULL throughout. After an insert the key is taken from SQLite's rowid,
 * and attachEntity links each entity to the session.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "SINGLE_MESSAGE".
*/
public class SingleMessageDao extends AbstractDao<SingleMessage, Long> {

    /**
     * Must stay equal to the table name that createTable and dropTable write as literals, because
     * neither method uses this constant.
     */
    public static final String TABLENAME = "SINGLE_MESSAGE";

    /**
     * Properties of entity SingleMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Positions run from 0 to 17 and must match createTable's column order, each bind index
         * minus one, and each readEntity offset. Only Mid is the primary key; apart from that, the
         * only constraint in the schema is the SEQ_ID and CID unique index.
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
        public final static Property NeedBack = new Property(11, Boolean.class, "needBack", false, "NEED_BACK");
        public final static Property IsBida = new Property(12, Boolean.class, "isBida", false, "IS_BIDA");
        public final static Property IsRead = new Property(13, Boolean.class, "isRead", false, "IS_READ");
        public final static Property IsReadSuccess = new Property(14, Boolean.class, "isReadSuccess", false, "IS_READ_SUCCESS");
        public final static Property IsMsmSend = new Property(15, Boolean.class, "isMsmSend", false, "IS_MSM_SEND");
        public final static Property IsDelete = new Property(16, Boolean.class, "isDelete", false, "IS_DELETE");
        public final static Property IsClound = new Property(17, Boolean.class, "isClound", false, "IS_CLOUND");
    }

    /**
     * Null when the one-argument constructor is used, in which case attachEntity passes null on to
     * every entity.
     */
    private DaoSession daoSession;


    public SingleMessageDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public SingleMessageDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // This prefix is reused for both the table and the index, so with ifNotExists true both
        // statements tolerate a schema that already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MID is INTEGER PRIMARY KEY, which in SQLite aliases the rowid: inserting with mid null
        // lets SQLite choose the key, for example 8 when the largest existing one is 7. The unique
        // index makes a second row with the same SEQ_ID and CID pair fail with a constraint error.
        // SQLite treats NULLs as distinct in such an index, so rows with a null seqId or a null
        // cid never clash.
        db.execSQL("CREATE TABLE " + constraint + "\"SINGLE_MESSAGE\" (" + //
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
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SINGLE_MESSAGE_SEQ_ID_CID ON \"SINGLE_MESSAGE\"" +
                " (\"SEQ_ID\" ASC,\"CID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // SQLite drops the table's indexes together with it, so IDX_SINGLE_MESSAGE_SEQ_ID_CID
        // needs no separate statement here.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SINGLE_MESSAGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SingleMessage entity) {
        // Statements are reused, so clearing resets every parameter to NULL first; without it, a
        // field that is null now would keep the previous entity's value.
        stmt.clearBindings();
 
        Long mid = entity.getMid();
        if (mid != null) {
            // A null mid leaves parameter 1 NULL, so an insert gets a rowid from SQLite; a set mid
            // inserts under exactly that key.
            stmt.bindLong(1, mid);
        }
 
        Long seqId = entity.getSeqId();
        if (seqId != null) {
            // seqId and cid together fall under the unique index, so two entities that bind the
            // same pair cannot both be inserted.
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
            // Integer and Long fields both go through bindLong; an Integer widens to long without
            // loss, and getInt reads it back.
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
            // true binds 1 and false binds 0; a null value is skipped and stays NULL, and
            // readEntity maps that back to null.
            stmt.bindLong(12, needBack ? 1L: 0L);
        }
 
        Boolean isBida = entity.getIsBida();
        if (isBida != null) {
            stmt.bindLong(13, isBida ? 1L: 0L);
        }
 
        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(14, isRead ? 1L: 0L);
        }
 
        Boolean isReadSuccess = entity.getIsReadSuccess();
        if (isReadSuccess != null) {
            stmt.bindLong(15, isReadSuccess ? 1L: 0L);
        }
 
        Boolean isMsmSend = entity.getIsMsmSend();
        if (isMsmSend != null) {
            stmt.bindLong(16, isMsmSend ? 1L: 0L);
        }
 
        Boolean isDelete = entity.getIsDelete();
        if (isDelete != null) {
            stmt.bindLong(17, isDelete ? 1L: 0L);
        }
 
        Boolean isClound = entity.getIsClound();
        if (isClound != null) {
            // Parameter 18 is the last one and matches column 17, IS_CLOUND, in createTable.
            stmt.bindLong(18, isClound ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SingleMessage entity) {
        // Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement; keep the
        // two identical in positions and null handling.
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
            stmt.bindLong(12, needBack ? 1L: 0L);
        }
 
        Boolean isBida = entity.getIsBida();
        if (isBida != null) {
            stmt.bindLong(13, isBida ? 1L: 0L);
        }
 
        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(14, isRead ? 1L: 0L);
        }
 
        Boolean isReadSuccess = entity.getIsReadSuccess();
        if (isReadSuccess != null) {
            stmt.bindLong(15, isReadSuccess ? 1L: 0L);
        }
 
        Boolean isMsmSend = entity.getIsMsmSend();
        if (isMsmSend != null) {
            stmt.bindLong(16, isMsmSend ? 1L: 0L);
        }
 
        Boolean isDelete = entity.getIsDelete();
        if (isDelete != null) {
            stmt.bindLong(17, isDelete ? 1L: 0L);
        }
 
        Boolean isClound = entity.getIsClound();
        if (isClound != null) {
            stmt.bindLong(18, isClound ? 1L: 0L);
        }
    }

    @Override
    protected final void attachEntity(SingleMessage entity) {
        // Runs super first, then passes this DAO's session, which may be null, to the entity.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the mid column at offset, so callers get the key without building a whole
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    

    /** @inheritdoc */
    @Override
    public SingleMessage readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its property position, using getLong for Long, getInt
        // for Integer and getString for String. Booleans come back as getShort != 0, so a stored 1
        // is true, 0 is false, and any other nonzero value such as 3 is also true. A NULL column
        // becomes null rather than 0 or false.
        SingleMessage entity = new SingleMessage( //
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
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SingleMessage entity, int offset) {
        // Overwrites all eighteen fields of an existing instance, mid included, from the same
        // positions as the constructing overload.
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
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SingleMessage entity, long rowId) {
        // Copies SQLite's rowid into mid because MID aliases the rowid. An entity inserted with
        // mid null and given rowid 42 leaves with mid 42, and 42 is also returned as the key.
        entity.setMid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SingleMessage entity) {
        if(entity != null) {
            // A null entity yields a null key instead of an exception.
            return entity.getMid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SingleMessage entity) {
        // Only mid decides this: true once the caller has set it or updateKeyAfterInsert has
        // copied the rowid into it.
        return entity.getMid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

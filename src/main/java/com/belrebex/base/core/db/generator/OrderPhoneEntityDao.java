/*
 * Maps OrderPhoneEntity objects to rows of ORDER_PHONE_ENTITY for greenDAO, and maps rows back to
 * objects. Seven fields are primitives in NOT NULL columns and are bound and read without null
 * checks; only the four String fields can be NULL. The Properties ordinals, createTable's column
 * order, the 1-based bind indexes and the 0-based cursor offsets must stay aligned across all
 * methods. The key orderId lives in the "_id" column and is set to the SQLite row id after each
 * insert. Unlike NoteDao, this class keeps no DaoSession and does not attach one to entities.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.base.core.db.entity.OrderPhoneEntity;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "ORDER_PHONE_ENTITY".
 */
public class OrderPhoneEntityDao extends AbstractDao<OrderPhoneEntity, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable, which do not use
     * this constant.
     */
    public static final String TABLENAME = "ORDER_PHONE_ENTITY";

    /**
     * Properties of entity OrderPhoneEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property maps to column "_id", so queries on orderId must use that column name;
         * as a primitive long it can never be null.
         */
        public final static Property OrderId = new Property(0, long.class, "orderId", true, "_id");
        public final static Property CreateTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public final static Property Status = new Property(2, int.class, "status", false, "STATUS");
        public final static Property MeetingId = new Property(3, String.class, "meetingId", false, "MEETING_ID");
        public final static Property CancelTime = new Property(4, long.class, "cancelTime", false, "CANCEL_TIME");
        public final static Property Subject = new Property(5, String.class, "subject", false, "SUBJECT");
        public final static Property BeginTime = new Property(6, long.class, "beginTime", false, "BEGIN_TIME");
        public final static Property RemindMin = new Property(7, int.class, "remindMin", false, "REMIND_MIN");
        public final static Property RemindType = new Property(8, int.class, "remindType", false, "REMIND_TYPE");
        public final static Property Creator = new Property(9, String.class, "creator", false, "CREATOR");
        public final static Property Members = new Property(10, String.class, "members", false, "MEMBERS");
    }


    public OrderPhoneEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the base class; nothing here keeps it for the entities.
     */
    public OrderPhoneEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY NOT NULL, so it is the SQLite rowid and always carries the
        // given value. A plain insert of an orderId that is already present fails on the primary
        // key.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_PHONE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: orderId
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 1: createTime
                "\"STATUS\" INTEGER NOT NULL ," + // 2: status
                "\"MEETING_ID\" TEXT," + // 3: meetingId
                "\"CANCEL_TIME\" INTEGER NOT NULL ," + // 4: cancelTime
                "\"SUBJECT\" TEXT," + // 5: subject
                "\"BEGIN_TIME\" INTEGER NOT NULL ," + // 6: beginTime
                "\"REMIND_MIN\" INTEGER NOT NULL ," + // 7: remindMin
                "\"REMIND_TYPE\" INTEGER NOT NULL ," + // 8: remindType
                "\"CREATOR\" TEXT," + // 9: creator
                "\"MEMBERS\" TEXT);"); // 10: members
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_PHONE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderPhoneEntity entity) {
        // Clearing matters only for the String slots 4, 6, 10 and 11, which are skipped when null;
        // the other seven slots are bound every time.
        stmt.clearBindings();
        // orderId is always bound, even when it is 0, so SQLite stores the given value as the key
        // rather than choosing one. For example, orderId 42 becomes row 42, and
        // updateKeyAfterInsert then sets 42 again.
        stmt.bindLong(1, entity.getOrderId());
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getStatus());
 
        // A null meetingId leaves index 4 as NULL after clearBindings, which the column allows.
        String meetingId = entity.getMeetingId();
        if (meetingId != null) {
            stmt.bindString(4, meetingId);
        }
        stmt.bindLong(5, entity.getCancelTime());
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(6, subject);
        }
        stmt.bindLong(7, entity.getBeginTime());
        stmt.bindLong(8, entity.getRemindMin());
        stmt.bindLong(9, entity.getRemindType());
 
        String creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(10, creator);
        }
 
        String members = entity.getMembers();
        if (members != null) {
            stmt.bindString(11, members);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderPhoneEntity entity) {
        // Same mapping as the DatabaseStatement overload, for Android's SQLiteStatement; the
        // indexes in both must stay identical.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getOrderId());
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getStatus());
 
        String meetingId = entity.getMeetingId();
        if (meetingId != null) {
            stmt.bindString(4, meetingId);
        }
        stmt.bindLong(5, entity.getCancelTime());
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(6, subject);
        }
        stmt.bindLong(7, entity.getBeginTime());
        stmt.bindLong(8, entity.getRemindMin());
        stmt.bindLong(9, entity.getRemindType());
 
        String creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(10, creator);
        }
 
        String members = entity.getMembers();
        if (members != null) {
            stmt.bindString(11, members);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check is made because "_id" is NOT NULL, so a key value is always present.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OrderPhoneEntity readEntity(Cursor cursor, int offset) {
        // Primitive fields are read directly. Only the nullable String columns at offsets 3, 5, 9
        // and 10 are checked, so a NULL there stays null.
        OrderPhoneEntity entity = new OrderPhoneEntity( //
            cursor.getLong(offset + 0), // orderId
            cursor.getLong(offset + 1), // createTime
            cursor.getInt(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // meetingId
            cursor.getLong(offset + 4), // cancelTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // subject
            cursor.getLong(offset + 6), // beginTime
            cursor.getInt(offset + 7), // remindMin
            cursor.getInt(offset + 8), // remindType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // creator
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // members
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OrderPhoneEntity entity, int offset) {
        // Overwrites every field of the given entity, including orderId, using the same offsets as
        // the constructing readEntity.
        entity.setOrderId(cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setStatus(cursor.getInt(offset + 2));
        entity.setMeetingId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCancelTime(cursor.getLong(offset + 4));
        entity.setSubject(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBeginTime(cursor.getLong(offset + 6));
        entity.setRemindMin(cursor.getInt(offset + 7));
        entity.setRemindType(cursor.getInt(offset + 8));
        entity.setCreator(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMembers(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OrderPhoneEntity entity, long rowId) {
        // Copies the row id SQLite reports into orderId and returns it as the key; because orderId
        // was bound on insert, the row id equals that bound value.
        entity.setOrderId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OrderPhoneEntity entity) {
        // A null entity yields null rather than an exception.
        if(entity != null) {
            return entity.getOrderId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(OrderPhoneEntity entity) {
        // Always throws, so callers must not ask this DAO whether an entity has a key; the
        // primitive orderId always holds a value anyway.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

/*
 * Maps BookMeetingRoomEntity objects to and from rows of the BOOK_MEETING_ROOM_ENTITY SQLite
 * table, as a greenDAO AbstractDao. The static createTable and dropTable build and remove the
 * table and its unique index. The library calls bindValues to write an entity's fields into
 * statement parameters 1 to 18, and readEntity or readKey to rebuild objects from cursor columns
 * that start at a given offset. Every one of these paths depends on one fixed column order, given
 * by the Properties ordinals: parameter n holds ordinal n-1, and cursor column offset+n holds
 * ordinal n. Keys are nullable Long ids that are filled in from the SQLite row id after an insert.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.base.core.db.entity.BookMeetingRoomEntity;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "BOOK_MEETING_ROOM_ENTITY".
*/
public class BookMeetingRoomEntityDao extends AbstractDao<BookMeetingRoomEntity, Long> {

    /**
     * This must match the quoted table name written by hand in createTable, dropTable and the
     * index statement. If one is renamed without the others, they address different tables.
     */
    public static final String TABLENAME = "BOOK_MEETING_ROOM_ENTITY";

    /**
     * Properties of entity BookMeetingRoomEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes the column ordinal, Java type, field name, primary-key flag and
         * column name. The ordinal is the cursor offset and is one less than the bind index, so Id
         * at ordinal 0 is bound at parameter 1. Id is the only key, and its boxed Long type lets
         * an entity exist before it has an id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Bid = new Property(1, long.class, "bid", false, "BID");
        public final static Property OrgId = new Property(2, long.class, "orgId", false, "ORG_ID");
        public final static Property RoomId = new Property(3, long.class, "roomId", false, "ROOM_ID");
        public final static Property RoomName = new Property(4, String.class, "roomName", false, "ROOM_NAME");
        public final static Property Uid = new Property(5, String.class, "uid", false, "UID");
        public final static Property UserName = new Property(6, String.class, "userName", false, "USER_NAME");
        public final static Property BeginTime = new Property(7, long.class, "beginTime", false, "BEGIN_TIME");
        public final static Property EndTime = new Property(8, long.class, "endTime", false, "END_TIME");
        /**
         * The four boolean properties are stored in INTEGER columns that hold 1 or 0.
         */
        public final static Property IsOver = new Property(9, boolean.class, "isOver", false, "IS_OVER");
        public final static Property IsPushed = new Property(10, boolean.class, "isPushed", false, "IS_PUSHED");
        public final static Property IsCanceled = new Property(11, boolean.class, "isCanceled", false, "IS_CANCELED");
        public final static Property IsDisabled = new Property(12, boolean.class, "isDisabled", false, "IS_DISABLED");
        public final static Property Disable_uid = new Property(13, String.class, "disable_uid", false, "DISABLE_UID");
        public final static Property Disable_name = new Property(14, String.class, "disable_name", false, "DISABLE_NAME");
        public final static Property Disable_reason = new Property(15, String.class, "disable_reason", false, "DISABLE_REASON");
        public final static Property Purpose = new Property(16, String.class, "purpose", false, "PURPOSE");
        public final static Property MeetingInviteId = new Property(17, long.class, "meetingInviteId", false, "MEETING_INVITE_ID");
    }


    public BookMeetingRoomEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public BookMeetingRoomEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix is used for both the table and the index. With ifNotExists true, calling
        // createTable on an existing schema does nothing instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when the bound id is
        // NULL. Primitive fields get NOT NULL columns, while String fields may hold NULL. The
        // unique index that follows on (BID, ORG_ID) makes an insert fail with a constraint error
        // when another row already has the same bid and orgId pair.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_MEETING_ROOM_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BID\" INTEGER NOT NULL ," + // 1: bid
                "\"ORG_ID\" INTEGER NOT NULL ," + // 2: orgId
                "\"ROOM_ID\" INTEGER NOT NULL ," + // 3: roomId
                "\"ROOM_NAME\" TEXT," + // 4: roomName
                "\"UID\" TEXT," + // 5: uid
                "\"USER_NAME\" TEXT," + // 6: userName
                "\"BEGIN_TIME\" INTEGER NOT NULL ," + // 7: beginTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 8: endTime
                "\"IS_OVER\" INTEGER NOT NULL ," + // 9: isOver
                "\"IS_PUSHED\" INTEGER NOT NULL ," + // 10: isPushed
                "\"IS_CANCELED\" INTEGER NOT NULL ," + // 11: isCanceled
                "\"IS_DISABLED\" INTEGER NOT NULL ," + // 12: isDisabled
                "\"DISABLE_UID\" TEXT," + // 13: disable_uid
                "\"DISABLE_NAME\" TEXT," + // 14: disable_name
                "\"DISABLE_REASON\" TEXT," + // 15: disable_reason
                "\"PURPOSE\" TEXT," + // 16: purpose
                "\"MEETING_INVITE_ID\" INTEGER NOT NULL );"); // 17: meetingInviteId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_BOOK_MEETING_ROOM_ENTITY_BID_ORG_ID " +
                "ON \"BOOK_MEETING_ROOM_ENTITY\"" +
                " (\"BID\" ASC,\"ORG_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_MEETING_ROOM_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookMeetingRoomEntity entity) {
        // Clearing comes first because the same statement can be bound for many entities. Any
        // parameter this call skips, such as a null roomName, is then NULL and does not keep the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound and so NULL, which makes the AUTOINCREMENT column
        // take a new row id. An id that is already set is written unchanged.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBid());
        stmt.bindLong(3, entity.getOrgId());
        stmt.bindLong(4, entity.getRoomId());
 
        String roomName = entity.getRoomName();
        // Example: with roomName null and uid "u1", parameter 5 stays NULL and parameter 6 gets
        // "u1", so ROOM_NAME is stored as SQL NULL.
        if (roomName != null) {
            stmt.bindString(5, roomName);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(6, uid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
        stmt.bindLong(8, entity.getBeginTime());
        stmt.bindLong(9, entity.getEndTime());
        // Each boolean becomes 1L or 0L. readEntity turns it back with getShort != 0, so isOver
        // true is stored as 1 and read back as true.
        stmt.bindLong(10, entity.getIsOver() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsPushed() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsCanceled() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsDisabled() ? 1L: 0L);
 
        String disable_uid = entity.getDisable_uid();
        if (disable_uid != null) {
            stmt.bindString(14, disable_uid);
        }
 
        String disable_name = entity.getDisable_name();
        if (disable_name != null) {
            stmt.bindString(15, disable_name);
        }
 
        String disable_reason = entity.getDisable_reason();
        if (disable_reason != null) {
            stmt.bindString(16, disable_reason);
        }
 
        String purpose = entity.getPurpose();
        if (purpose != null) {
            stmt.bindString(17, purpose);
        }
        // meetingInviteId is the last of the 18 parameters and matches ordinal 17.
        stmt.bindLong(18, entity.getMeetingInviteId());
    }

    /**
     * This does the same binding as the DatabaseStatement overload, but on Android's
     * SQLiteStatement directly. Both overloads must bind the same positions, or rows written by
     * one path are read back with their fields shifted.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookMeetingRoomEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBid());
        stmt.bindLong(3, entity.getOrgId());
        stmt.bindLong(4, entity.getRoomId());
 
        String roomName = entity.getRoomName();
        if (roomName != null) {
            stmt.bindString(5, roomName);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(6, uid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
        stmt.bindLong(8, entity.getBeginTime());
        stmt.bindLong(9, entity.getEndTime());
        stmt.bindLong(10, entity.getIsOver() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsPushed() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsCanceled() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsDisabled() ? 1L: 0L);
 
        String disable_uid = entity.getDisable_uid();
        if (disable_uid != null) {
            stmt.bindString(14, disable_uid);
        }
 
        String disable_name = entity.getDisable_name();
        if (disable_name != null) {
            stmt.bindString(15, disable_name);
        }
 
        String disable_reason = entity.getDisable_reason();
        if (disable_reason != null) {
            stmt.bindString(16, disable_reason);
        }
 
        String purpose = entity.getPurpose();
        if (purpose != null) {
            stmt.bindString(17, purpose);
        }
        stmt.bindLong(18, entity.getMeetingInviteId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at offset is read, and a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BookMeetingRoomEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset+17 in Properties order; the offset
        // lets the row start after other columns. Text columns are checked with isNull so that SQL
        // NULL becomes Java null. NOT NULL numeric columns are read directly.
        BookMeetingRoomEntity entity = new BookMeetingRoomEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // bid
            cursor.getLong(offset + 2), // orgId
            cursor.getLong(offset + 3), // roomId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // roomName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // uid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userName
            cursor.getLong(offset + 7), // beginTime
            cursor.getLong(offset + 8), // endTime
            cursor.getShort(offset + 9) != 0, // isOver
            cursor.getShort(offset + 10) != 0, // isPushed
            cursor.getShort(offset + 11) != 0, // isCanceled
            cursor.getShort(offset + 12) != 0, // isDisabled
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // disable_uid
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // disable_name
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // disable_reason
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // purpose
            cursor.getLong(offset + 17) // meetingInviteId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BookMeetingRoomEntity entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructor
        // form above. The two mappings must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBid(cursor.getLong(offset + 1));
        entity.setOrgId(cursor.getLong(offset + 2));
        entity.setRoomId(cursor.getLong(offset + 3));
        entity.setRoomName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBeginTime(cursor.getLong(offset + 7));
        entity.setEndTime(cursor.getLong(offset + 8));
        entity.setIsOver(cursor.getShort(offset + 9) != 0);
        entity.setIsPushed(cursor.getShort(offset + 10) != 0);
        entity.setIsCanceled(cursor.getShort(offset + 11) != 0);
        entity.setIsDisabled(cursor.getShort(offset + 12) != 0);
        entity.setDisable_uid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDisable_name(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDisable_reason(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPurpose(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMeetingInviteId(cursor.getLong(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BookMeetingRoomEntity entity, long rowId) {
        // Copies the row id that SQLite assigned on insert into the entity and returns it as the
        // key. An entity inserted with a null id therefore holds its new id afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BookMeetingRoomEntity entity) {
        // A null entity gives a null key and no exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(BookMeetingRoomEntity entity) {
        // This is true once the entity has an id, whether the caller set it or
        // updateKeyAfterInsert wrote it.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

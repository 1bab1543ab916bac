/*
 * Maps MeetingRoomEntity objects to the MEETING_ROOM_ENTITY table through greenDAO's AbstractDao,
 * keyed by a primitive long room id stored in the _id column. createTable builds the table and
 * then a unique index over _id and ORG_ID; dropTable removes the table. The base class calls
 * bindValues to fill statements and readEntity to rebuild objects from cursor rows, and the
 * boolean isDisabled is stored as an integer 0 or 1. Column order is shared by the Properties
 * ordinals, the CREATE TABLE list, the 1-based bind indexes and the cursor offsets, so a new
 * column must be added to all of them in the same place.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.base.core.db.entity.MeetingRoomEntity;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "MEETING_ROOM_ENTITY".
 */
public class MeetingRoomEntityDao extends AbstractDao<MeetingRoomEntity, Long> {

    public static final String TABLENAME = "MEETING_ROOM_ENTITY";

    /**
     * Properties of entity MeetingRoomEntity.<br>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only RoomId is flagged as the primary key; field names with underscores, such as
         * disable_uid, keep that spelling in the getters and setters used below.
         */
        public final static Property RoomId = new Property(0, long.class, "roomId", true, "_id");
        public final static Property OrgId = new Property(1, long.class, "orgId", false, "ORG_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Location = new Property(3, String.class, "location", false, "LOCATION");
        public final static Property HoldCounts = new Property(4, int.class, "holdCounts", false, "HOLD_COUNTS");
        public final static Property Equipments = new Property(5, String.class, "equipments", false, "EQUIPMENTS");
        public final static Property Remark = new Property(6, String.class, "remark", false, "REMARK");
        /**
         * Declared as boolean here but stored in an INTEGER NOT NULL column, with the conversion
         * done in bindValues and readEntity.
         */
        public final static Property IsDisabled = new Property(7, boolean.class, "isDisabled", false, "IS_DISABLED");
        public final static Property Disable_uid = new Property(8, String.class, "disable_uid", false, "DISABLE_UID");
        public final static Property Disable_name = new Property(9, String.class, "disable_name", false, "DISABLE_NAME");
        public final static Property Disable_reason = new Property(10, String.class, "disable_reason", false, "DISABLE_REASON");
    }


    public MeetingRoomEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public MeetingRoomEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The primitive fields (roomId, orgId, holdCounts and isDisabled) get NOT NULL columns;
        // the seven text columns allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MEETING_ROOM_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: roomId
                "\"ORG_ID\" INTEGER NOT NULL ," + // 1: orgId
                "\"NAME\" TEXT," + // 2: name
                "\"LOCATION\" TEXT," + // 3: location
                "\"HOLD_COUNTS\" INTEGER NOT NULL ," + // 4: holdCounts
                "\"EQUIPMENTS\" TEXT," + // 5: equipments
                "\"REMARK\" TEXT," + // 6: remark
                "\"IS_DISABLED\" INTEGER NOT NULL ," + // 7: isDisabled
                "\"DISABLE_UID\" TEXT," + // 8: disable_uid
                "\"DISABLE_NAME\" TEXT," + // 9: disable_name
                "\"DISABLE_REASON\" TEXT);"); // 10: disable_reason
        // Uses the same constraint prefix as the table, so with ifNotExists true both statements
        // can be rerun on an existing schema without error.
        db.execSQL(  "CREATE UNIQUE INDEX " + constraint +
                "IDX_MEETING_ROOM_ENTITY__id_ORG_ID ON \"MEETING_ROOM_ENTITY\"" +
                " (\"_id\" ASC,\"ORG_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Only the table is named; SQLite drops its indexes along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEETING_ROOM_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MeetingRoomEntity entity) {
        // Clearing first keeps a NULL text field from inheriting a value bound for an earlier row
        // on this reused statement.
        stmt.clearBindings();

        // _id
        stmt.bindLong(1, entity.getRoomId());
        stmt.bindLong(2, entity.getOrgId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(4, location);
        }
        // holdCounts is an int, bound as a long into the INTEGER column and read back with getInt.
        stmt.bindLong(5, entity.getHoldCounts());
 
        String equipments = entity.getEquipments();
        if (equipments != null) {
            stmt.bindString(6, equipments);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
        // true binds 1 and false binds 0, the form readEntity expects when it tests the column
        // against zero.
        stmt.bindLong(8, entity.getIsDisabled() ? 1L: 0L);
 
        String disable_uid = entity.getDisable_uid();
        if (disable_uid != null) {
            stmt.bindString(9, disable_uid);
        }
 
        String disable_name = entity.getDisable_name();
        if (disable_name != null) {
            stmt.bindString(10, disable_name);
        }
 
        String disable_reason = entity.getDisable_reason();
        if (disable_reason != null) {
            stmt.bindString(11, disable_reason);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MeetingRoomEntity entity) {
        // Mirrors the DatabaseStatement overload for a native SQLiteStatement; the eleven bind
        // indexes must match in both.
        stmt.clearBindings();

        // _id
        stmt.bindLong(1, entity.getRoomId());
        stmt.bindLong(2, entity.getOrgId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(4, location);
        }
        stmt.bindLong(5, entity.getHoldCounts());
 
        String equipments = entity.getEquipments();
        if (equipments != null) {
            stmt.bindString(6, equipments);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
        stmt.bindLong(8, entity.getIsDisabled() ? 1L: 0L);
 
        String disable_uid = entity.getDisable_uid();
        if (disable_uid != null) {
            stmt.bindString(9, disable_uid);
        }
 
        String disable_name = entity.getDisable_name();
        if (disable_name != null) {
            stmt.bindString(10, disable_name);
        }
 
        String disable_reason = entity.getDisable_reason();
        if (disable_reason != null) {
            stmt.bindString(11, disable_reason);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is NOT NULL, so it is read as a plain long with no null check.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MeetingRoomEntity readEntity(Cursor cursor, int offset) {
        // Reads from offset onward: with offset 0, name is column 2 and disable_reason is column
        // 10. Text columns pass through isNull so that NULL stays null, and isDisabled is true for
        // any nonzero stored value.
        MeetingRoomEntity entity = new MeetingRoomEntity( //
            cursor.getLong(offset + 0), // roomId
            cursor.getLong(offset + 1), // orgId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // location
            cursor.getInt(offset + 4), // holdCounts
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // equipments
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // remark
            cursor.getShort(offset + 7) != 0, // isDisabled
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // disable_uid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // disable_name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // disable_reason
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MeetingRoomEntity entity, int offset) {
        entity.setRoomId(cursor.getLong(offset + 0));
        entity.setOrgId(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocation(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHoldCounts(cursor.getInt(offset + 4));
        entity.setEquipments(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any nonzero value in IS_DISABLED counts as true, not only the 1 that bindValues writes.
        entity.setIsDisabled(cursor.getShort(offset + 7) != 0);
        entity.setDisable_uid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDisable_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDisable_reason(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MeetingRoomEntity entity, long rowId) {
        // _id is INTEGER PRIMARY KEY and so stands for SQLite's rowid, which means the rowId here
        // equals the _id that bindValues bound.
        entity.setRoomId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MeetingRoomEntity entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getRoomId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MeetingRoomEntity entity) {
        // Throws for every entity, so key presence cannot be tested through this DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

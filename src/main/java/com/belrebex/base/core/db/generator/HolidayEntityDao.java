/*
 * Maps HolidayEntity objects to rows of the HOLIDAY_ENTITY table through greenDAO's AbstractDao,
 * keyed by a primitive long stored in the _id column. The static createTable and dropTable run raw
 * SQL against a Database. The base class calls the instance methods: bindValues copies fields into
 * insert or update statements, and readKey and readEntity copy a cursor row back. Column positions
 * are shared by the Properties ordinals, the CREATE TABLE order, the 1-based bind indexes and the
 * cursor offsets, so all four must change together.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.base.core.db.entity.HolidayEntity;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "HOLIDAY_ENTITY".
 */
public class HolidayEntityDao extends AbstractDao<HolidayEntity, Long> {

    public static final String TABLENAME = "HOLIDAY_ENTITY";

    /**
     * Properties of entity HolidayEntity.<br>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal is the column's position in the table and in cursor reads, one less than its
         * bind index.
         */
        public final static Property HolidayId = new Property(0, long.class, "holidayId", true, "_id");
        public final static Property HolidayName = new Property(1, String.class, "holidayName", false, "HOLIDAY_NAME");
        public final static Property HolidayTime = new Property(2, long.class, "holidayTime", false, "HOLIDAY_TIME");
        public final static Property HolidayDesc = new Property(3, String.class, "holidayDesc", false, "HOLIDAY_DESC");
    }


    public HolidayEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public HolidayEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "HOLIDAY_ENTITY"
        // (...), so calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOLIDAY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: holidayId
                "\"HOLIDAY_NAME\" TEXT," + // 1: holidayName
                "\"HOLIDAY_TIME\" INTEGER NOT NULL ," + // 2: holidayTime
                "\"HOLIDAY_DESC\" TEXT);"); // 3: holidayDesc
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOLIDAY_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HolidayEntity entity) {
        // Statements are reused, so earlier values are cleared first; a null name or description
        // is then left unbound and stored as NULL.
        stmt.clearBindings();

        // _id
        stmt.bindLong(1, entity.getHolidayId());
 
        String holidayName = entity.getHolidayName();
        if (holidayName != null) {
            stmt.bindString(2, holidayName);
        }
        stmt.bindLong(3, entity.getHolidayTime());
 
        String holidayDesc = entity.getHolidayDesc();
        if (holidayDesc != null) {
            stmt.bindString(4, holidayDesc);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HolidayEntity entity) {
        stmt.clearBindings();

        // _id
        stmt.bindLong(1, entity.getHolidayId());
 
        String holidayName = entity.getHolidayName();
        if (holidayName != null) {
            stmt.bindString(2, holidayName);
        }
        stmt.bindLong(3, entity.getHolidayTime());
 
        String holidayDesc = entity.getHolidayDesc();
        if (holidayDesc != null) {
            stmt.bindString(4, holidayDesc);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is NOT NULL and the key is primitive, so no null check is made; offset is the index
        // of this entity's first column in the cursor row.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HolidayEntity readEntity(Cursor cursor, int offset) {
        // Text columns go through isNull so that NULL becomes Java null; with offset 3, for
        // example, holidayName is read from column 4 and holidayTime from column 5.
        HolidayEntity entity = new HolidayEntity( //
            cursor.getLong(offset + 0), // holidayId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // holidayName
            cursor.getLong(offset + 2), // holidayTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // holidayDesc
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HolidayEntity entity, int offset) {
        entity.setHolidayId(cursor.getLong(offset + 0));
        entity.setHolidayName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHolidayTime(cursor.getLong(offset + 2));
        entity.setHolidayDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HolidayEntity entity, long rowId) {
        // _id is declared INTEGER PRIMARY KEY and so stands for SQLite's rowid, which means the
        // rowId written back equals the id that bindValues supplied.
        entity.setHolidayId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HolidayEntity entity) {
        if(entity != null) {
            return entity.getHolidayId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HolidayEntity entity) {
        // Every call throws, whatever the entity holds, so callers cannot use this to test whether
        // a HolidayEntity already has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

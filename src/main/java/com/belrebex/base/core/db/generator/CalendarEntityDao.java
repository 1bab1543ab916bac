/*
 * Maps CalendarEntity objects to and from rows of the CALENDAR_ENTITY SQLite table, as a greenDAO
 * AbstractDao. createTable and dropTable manage the table. bindValues writes fields into
 * parameters 1 to 21, and readEntity and readKey rebuild entities from cursor columns that start
 * at an offset. All of these share one column order, set by the Properties ordinals: parameter n
 * holds ordinal n-1. The key is a primitive long calendarId that the caller supplies and that is
 * always bound, so an entity never lacks a key. Because of this, hasKey is not supported.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.base.core.db.entity.CalendarEntity;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "CALENDAR_ENTITY".
*/
public class CalendarEntityDao extends AbstractDao<CalendarEntity, Long> {

    /**
     * This must match the quoted name in createTable and dropTable. Changing one alone splits them
     * onto different tables.
     */
    public static final String TABLENAME = "CALENDAR_ENTITY";

    /**
     * Properties of entity CalendarEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * CalendarId is the key and has the primitive long type, so it always holds a value, with
         * 0 as the default. There is no state where an entity has no id yet.
         */
        public final static Property CalendarId = new Property(0, long.class, "calendarId", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property Desc = new Property(2, String.class, "desc", false, "DESC");
        public final static Property CreatorName = new Property(3, String.class, "creatorName", false, "CREATOR_NAME");
        public final static Property CreatorUid = new Property(4, String.class, "creatorUid", false, "CREATOR_UID");
        public final static Property BeginTime = new Property(5, long.class, "beginTime", false, "BEGIN_TIME");
        public final static Property EndTime = new Property(6, long.class, "endTime", false, "END_TIME");
        public final static Property CreateTime = new Property(7, long.class, "createTime", false, "CREATE_TIME");
        /**
         * Boolean properties use INTEGER columns that hold 1 or 0.
         */
        public final static Property IsWarm = new Property(8, boolean.class, "isWarm", false, "IS_WARM");
        public final static Property WarnTime = new Property(9, String.class, "warnTime", false, "WARN_TIME");
        /**
         * The int properties RemindType, Status and PersonStatus are written with bindLong and
         * read back with getInt.
         */
        public final static Property RemindType = new Property(10, int.class, "remindType", false, "REMIND_TYPE");
        public final static Property AddressStr = new Property(11, String.class, "addressStr", false, "ADDRESS_STR");
        public final static Property Members = new Property(12, String.class, "members", false, "MEMBERS");
        public final static Property Status = new Property(13, int.class, "status", false, "STATUS");
        public final static Property PersonStatus = new Property(14, int.class, "personStatus", false, "PERSON_STATUS");
        public final static Property PersonRemind = new Property(15, boolean.class, "personRemind", false, "PERSON_REMIND");
        public final static Property PersonDelete = new Property(16, boolean.class, "personDelete", false, "PERSON_DELETE");
        public final static Property PersonMark = new Property(17, String.class, "personMark", false, "PERSON_MARK");
        public final static Property PersonMarkTime = new Property(18, long.class, "personMarkTime", false, "PERSON_MARK_TIME");
        public final static Property IsWholeDay = new Property(19, boolean.class, "isWholeDay", false, "IS_WHOLE_DAY");
        public final static Property Attachments = new Property(20, String.class, "attachments", false, "ATTACHMENTS");
    }


    public CalendarEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public CalendarEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, repeating createTable on an existing table does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY NOT NULL without AUTOINCREMENT, so the bound calendarId
        // becomes the row's id, since such a column is SQLite's row id alias. The double quotes
        // let DESC, an SQL keyword, serve as a column name. No index is created besides the
        // primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"CALENDAR_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: calendarId
                "\"CONTENT\" TEXT," + // 1: content
                "\"DESC\" TEXT," + // 2: desc
                "\"CREATOR_NAME\" TEXT," + // 3: creatorName
                "\"CREATOR_UID\" TEXT," + // 4: creatorUid
                "\"BEGIN_TIME\" INTEGER NOT NULL ," + // 5: beginTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 6: endTime
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 7: createTime
                "\"IS_WARM\" INTEGER NOT NULL ," + // 8: isWarm
                "\"WARN_TIME\" TEXT," + // 9: warnTime
                "\"REMIND_TYPE\" INTEGER NOT NULL ," + // 10: remindType
                "\"ADDRESS_STR\" TEXT," + // 11: addressStr
                "\"MEMBERS\" TEXT," + // 12: members
                "\"STATUS\" INTEGER NOT NULL ," + // 13: status
                "\"PERSON_STATUS\" INTEGER NOT NULL ," + // 14: personStatus
                "\"PERSON_REMIND\" INTEGER NOT NULL ," + // 15: personRemind
                "\"PERSON_DELETE\" INTEGER NOT NULL ," + // 16: personDelete
                "\"PERSON_MARK\" TEXT," + // 17: personMark
                "\"PERSON_MARK_TIME\" INTEGER NOT NULL ," + // 18: personMarkTime
                "\"IS_WHOLE_DAY\" INTEGER NOT NULL ," + // 19: isWholeDay
                "\"ATTACHMENTS\" TEXT);"); // 20: attachments
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CALENDAR_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CalendarEntity entity) {
        // Clearing first keeps values from an earlier entity from staying in the parameters this
        // call skips. calendarId is always bound, so an entity whose id was never set is written
        // with key 0.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCalendarId());
 
        String content = entity.getContent();
        if (content != null) {
            // Example: content "Sync" with desc null binds "Sync" at 2 and leaves 3 as NULL, so
            // DESC is stored as SQL NULL.
            stmt.bindString(2, content);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }
 
        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(4, creatorName);
        }
 
        String creatorUid = entity.getCreatorUid();
        if (creatorUid != null) {
            stmt.bindString(5, creatorUid);
        }
        stmt.bindLong(6, entity.getBeginTime());
        stmt.bindLong(7, entity.getEndTime());
        stmt.bindLong(8, entity.getCreateTime());
        // A boolean becomes 1L or 0L. isWarm true is stored as 1 and read back by getShort != 0 as
        // true.
        stmt.bindLong(9, entity.getIsWarm() ? 1L: 0L);
 
        String warnTime = entity.getWarnTime();
        if (warnTime != null) {
            stmt.bindString(10, warnTime);
        }
        // An int is widened to long here. Since readEntity uses getInt, the value that comes back
        // is within int range only when it was written from an int.
        stmt.bindLong(11, entity.getRemindType());
 
        String addressStr = entity.getAddressStr();
        if (addressStr != null) {
            stmt.bindString(12, addressStr);
        }
 
        String members = entity.getMembers();
        if (members != null) {
            stmt.bindString(13, members);
        }
        stmt.bindLong(14, entity.getStatus());
        stmt.bindLong(15, entity.getPersonStatus());
        stmt.bindLong(16, entity.getPersonRemind() ? 1L: 0L);
        stmt.bindLong(17, entity.getPersonDelete() ? 1L: 0L);
 
        String personMark = entity.getPersonMark();
        if (personMark != null) {
            stmt.bindString(18, personMark);
        }
        stmt.bindLong(19, entity.getPersonMarkTime());
        stmt.bindLong(20, entity.getIsWholeDay() ? 1L: 0L);
 
        String attachments = entity.getAttachments();
        if (attachments != null) {
            stmt.bindString(21, attachments);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CalendarEntity entity) {
        // This does the same binding against Android's SQLiteStatement. It must bind the same 21
        // positions as the DatabaseStatement overload, or the two write paths store different
        // columns.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCalendarId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }
 
        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(4, creatorName);
        }
 
        String creatorUid = entity.getCreatorUid();
        if (creatorUid != null) {
            stmt.bindString(5, creatorUid);
        }
        stmt.bindLong(6, entity.getBeginTime());
        stmt.bindLong(7, entity.getEndTime());
        stmt.bindLong(8, entity.getCreateTime());
        stmt.bindLong(9, entity.getIsWarm() ? 1L: 0L);
 
        String warnTime = entity.getWarnTime();
        if (warnTime != null) {
            stmt.bindString(10, warnTime);
        }
        stmt.bindLong(11, entity.getRemindType());
 
        String addressStr = entity.getAddressStr();
        if (addressStr != null) {
            stmt.bindString(12, addressStr);
        }
 
        String members = entity.getMembers();
        if (members != null) {
            stmt.bindString(13, members);
        }
        stmt.bindLong(14, entity.getStatus());
        stmt.bindLong(15, entity.getPersonStatus());
        stmt.bindLong(16, entity.getPersonRemind() ? 1L: 0L);
        stmt.bindLong(17, entity.getPersonDelete() ? 1L: 0L);
 
        String personMark = entity.getPersonMark();
        if (personMark != null) {
            stmt.bindString(18, personMark);
        }
        stmt.bindLong(19, entity.getPersonMarkTime());
        stmt.bindLong(20, entity.getIsWholeDay() ? 1L: 0L);
 
        String attachments = entity.getAttachments();
        if (attachments != null) {
            stmt.bindString(21, attachments);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key with getLong and no null check. This relies on _id being NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CalendarEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset+20 in Properties order. Text columns
        // map SQL NULL to Java null through isNull. int columns use getInt and booleans use
        // getShort != 0.
        CalendarEntity entity = new CalendarEntity(
            cursor.getLong(offset + 0), // calendarId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // desc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // creatorName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // creatorUid
            cursor.getLong(offset + 5), // beginTime
            cursor.getLong(offset + 6), // endTime
            cursor.getLong(offset + 7), // createTime
            cursor.getShort(offset + 8) != 0, // isWarm
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // warnTime
            cursor.getInt(offset + 10), // remindType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // addressStr
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // members
            cursor.getInt(offset + 13), // status
            cursor.getInt(offset + 14), // personStatus
            cursor.getShort(offset + 15) != 0, // personRemind
            cursor.getShort(offset + 16) != 0, // personDelete
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // personMark
            cursor.getLong(offset + 18), // personMarkTime
            cursor.getShort(offset + 19) != 0, // isWholeDay
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // attachments
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CalendarEntity entity, int offset) {
        // Refills an existing entity in place with the same mapping as the constructor form. The
        // two mappings must change together.
        entity.setCalendarId(cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatorName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreatorUid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBeginTime(cursor.getLong(offset + 5));
        entity.setEndTime(cursor.getLong(offset + 6));
        entity.setCreateTime(cursor.getLong(offset + 7));
        entity.setIsWarm(cursor.getShort(offset + 8) != 0);
        entity.setWarnTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRemindType(cursor.getInt(offset + 10));
        entity.setAddressStr(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMembers(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStatus(cursor.getInt(offset + 13));
        entity.setPersonStatus(cursor.getInt(offset + 14));
        entity.setPersonRemind(cursor.getShort(offset + 15) != 0);
        entity.setPersonDelete(cursor.getShort(offset + 16) != 0);
        entity.setPersonMark(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPersonMarkTime(cursor.getLong(offset + 18));
        entity.setIsWholeDay(cursor.getShort(offset + 19) != 0);
        entity.setAttachments(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CalendarEntity entity, long rowId) {
        // The row id equals the INTEGER PRIMARY KEY value. For an inserted calendarId of 42, rowId
        // is 42, and this writes back the same number.
        entity.setCalendarId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CalendarEntity entity) {
        // A null entity gives a null key and no exception.
        if(entity != null) {
            return entity.getCalendarId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CalendarEntity entity) {
        // This always throws, because a primitive long key is never absent. Any library operation
        // that asks this DAO whether an entity has a key fails with this exception.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

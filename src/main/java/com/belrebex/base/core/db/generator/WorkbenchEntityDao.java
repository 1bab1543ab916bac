/*
 * Maps WorkbenchEntity objects to rows of the SQLite table WORKBENCH_ENTITY through greenDAO's
 * AbstractDao, with Void as the key type because the table has no primary key. Writes go through
 * bindValues, which fills statement parameters 1 to 22. Reads go through readEntity, which takes
 * column offset + 0 to offset + 21. Both follow the same order as the Properties ordinals and the
 * CREATE TABLE columns, so all four must change together. getKey, hasKey, readKey and
 * updateKeyAfterInsert report that no key exists, so rows are found by querying on Properties
 * rather than by key. createTable must have run on the database before any read or write.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.base.core.db.entity.WorkbenchEntity;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
* DAO for table "WORKBENCH_ENTITY".
*/
public class WorkbenchEntityDao extends AbstractDao<WorkbenchEntity, Void> {

    /**
     * The quoted table name inside createTable and dropTable is spelled out rather than built from
     * this constant, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "WORKBENCH_ENTITY";

    /**
     * Properties of entity WorkbenchEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal: bindValues binds it at ordinal + 1 and
         * readEntity reads it at offset + ordinal. The false marks the column as not a primary
         * key, which holds for every property here.
         */
        public final static Property Bid = new Property(0, Integer.class, "bid", false, "BID");
        public final static Property WorkbenchType = new Property(1, Integer.class, "workbenchType", false, "WORKBENCH_TYPE");
        public final static Property FromSource = new Property(2, Integer.class, "fromSource", false, "FROM_SOURCE");
        public final static Property ContentType = new Property(3, Integer.class, "contentType", false, "CONTENT_TYPE");
        public final static Property RemindTime = new Property(4, Long.class, "remindTime", false, "REMIND_TIME");
        public final static Property StartTime = new Property(5, Long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(6, Long.class, "endTime", false, "END_TIME");
        public final static Property Title = new Property(7, String.class, "title", false, "TITLE");
        public final static Property FromUser = new Property(8, String.class, "fromUser", false, "FROM_USER");
        public final static Property Extra = new Property(9, String.class, "extra", false, "EXTRA");
        public final static Property ReadStatus = new Property(10, Integer.class, "readStatus", false, "READ_STATUS");
        public final static Property UpdateStatus = new Property(11, Integer.class, "updateStatus", false, "UPDATE_STATUS");
        public final static Property CancelStatus = new Property(12, Integer.class, "cancelStatus", false, "CANCEL_STATUS");
        public final static Property TimeType = new Property(13, Integer.class, "timeType", false, "TIME_TYPE");
        public final static Property TeamJoiners = new Property(14, String.class, "teamJoiners", false, "TEAM_JOINERS");
        public final static Property TeamId = new Property(15, Long.class, "teamId", false, "TEAM_ID");
        /**
         * Properties 16 to 20 use primitive types, matching the NOT NULL columns 16 to 20 of
         * createTable. Their values can never be null, and the booleans are stored as INTEGER 0 or
         * 1.
         */
        public final static Property IsCreatorJoiner = new Property(16, boolean.class, "isCreatorJoiner", false, "IS_CREATOR_JOINER");
        public final static Property LargeType = new Property(17, int.class, "largeType", false, "LARGE_TYPE");
        public final static Property IsAllIn = new Property(18, boolean.class, "isAllIn", false, "IS_ALL_IN");
        public final static Property EventStartTime = new Property(19, long.class, "eventStartTime", false, "EVENT_START_TIME");
        public final static Property EventEndTime = new Property(20, long.class, "eventEndTime", false, "EVENT_END_TIME");
        public final static Property ExtendedData = new Property(21, String.class, "extendedData", false, "EXTENDED_DATA");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then hands null to each entity.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession null, so entities attached through a DAO built this way get no session.
     */
    public WorkbenchEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session both to the base class and to the local field that attachEntity reads.
     */
    public WorkbenchEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix goes to both the table and the unique index, so a repeated call with
        // true skips both, while a repeated call with false fails at the table statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must equal the Properties ordinals. The unique index that follows
        // rejects a second plain insert with the same BID and WORKBENCH_TYPE pair. SQLite treats
        // NULLs as distinct in a unique index, so rows with a null bid or workbenchType are never
        // treated as duplicates.
        db.execSQL("CREATE TABLE " + constraint + "\"WORKBENCH_ENTITY\" (" + //
                "\"BID\" INTEGER," + // 0: bid
                "\"WORKBENCH_TYPE\" INTEGER," + // 1: workbenchType
                "\"FROM_SOURCE\" INTEGER," + // 2: fromSource
                "\"CONTENT_TYPE\" INTEGER," + // 3: contentType
                "\"REMIND_TIME\" INTEGER," + // 4: remindTime
                "\"START_TIME\" INTEGER," + // 5: startTime
                "\"END_TIME\" INTEGER," + // 6: endTime
                "\"TITLE\" TEXT," + // 7: title
                "\"FROM_USER\" TEXT," + // 8: fromUser
                "\"EXTRA\" TEXT," + // 9: extra
                "\"READ_STATUS\" INTEGER," + // 10: readStatus
                "\"UPDATE_STATUS\" INTEGER," + // 11: updateStatus
                "\"CANCEL_STATUS\" INTEGER," + // 12: cancelStatus
                "\"TIME_TYPE\" INTEGER," + // 13: timeType
                "\"TEAM_JOINERS\" TEXT," + // 14: teamJoiners
                "\"TEAM_ID\" INTEGER," + // 15: teamId
                "\"IS_CREATOR_JOINER\" INTEGER NOT NULL ," + // 16: isCreatorJoiner
                "\"LARGE_TYPE\" INTEGER NOT NULL ," + // 17: largeType
                "\"IS_ALL_IN\" INTEGER NOT NULL ," + // 18: isAllIn
                "\"EVENT_START_TIME\" INTEGER NOT NULL ," + // 19: eventStartTime
                "\"EVENT_END_TIME\" INTEGER NOT NULL ," + // 20: eventEndTime
                "\"EXTENDED_DATA\" TEXT);"); // 21: extendedData
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_WORKBENCH_ENTITY_BID_WORKBENCH_TYPE ON \"WORKBENCH_ENTITY\"" +
                " (\"BID\" ASC,\"WORKBENCH_TYPE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false and no such table, execSQL throws. Dropping the table also removes
        // its unique index in SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORKBENCH_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * This overload and the SQLiteStatement one below hold identical bind sequences, so any change
     * to the columns must be made in both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WorkbenchEntity entity) {
        // Statements are reused across entities, and a null field simply skips its bind. Without
        // this clear, that slot would keep the previous entity's value instead of becoming SQL
        // NULL.
        stmt.clearBindings();
 
        // Nullable Integer and Long fields are bound only when present. An Integer is widened to
        // long, so a bid of 7 binds as 7L at position 1.
        Integer bid = entity.getBid();
        if (bid != null) {
            stmt.bindLong(1, bid);
        }
 
        Integer workbenchType = entity.getWorkbenchType();
        if (workbenchType != null) {
            stmt.bindLong(2, workbenchType);
        }
 
        Integer fromSource = entity.getFromSource();
        if (fromSource != null) {
            stmt.bindLong(3, fromSource);
        }
 
        Integer contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindLong(4, contentType);
        }
 
        Long remindTime = entity.getRemindTime();
        if (remindTime != null) {
            stmt.bindLong(5, remindTime);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(6, startTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(7, endTime);
        }
 
        // String fields go through bindString at ordinal + 1; title has ordinal 7 and so binds at
        // 8.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String fromUser = entity.getFromUser();
        if (fromUser != null) {
            stmt.bindString(9, fromUser);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(10, extra);
        }
 
        Integer readStatus = entity.getReadStatus();
        if (readStatus != null) {
            stmt.bindLong(11, readStatus);
        }
 
        Integer updateStatus = entity.getUpdateStatus();
        if (updateStatus != null) {
            stmt.bindLong(12, updateStatus);
        }
 
        Integer cancelStatus = entity.getCancelStatus();
        if (cancelStatus != null) {
            stmt.bindLong(13, cancelStatus);
        }
 
        Integer timeType = entity.getTimeType();
        if (timeType != null) {
            stmt.bindLong(14, timeType);
        }
 
        String teamJoiners = entity.getTeamJoiners();
        if (teamJoiners != null) {
            stmt.bindString(15, teamJoiners);
        }
 
        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(16, teamId);
        }
        // Booleans are written as 1L or 0L. readEntity turns them back with getShort != 0, so any
        // nonzero stored value reads as true.
        stmt.bindLong(17, entity.getIsCreatorJoiner() ? 1L: 0L);
        // The primitive fields 17 to 21 are bound unconditionally, which keeps the NOT NULL
        // constraint satisfied for every entity.
        stmt.bindLong(18, entity.getLargeType());
        stmt.bindLong(19, entity.getIsAllIn() ? 1L: 0L);
        stmt.bindLong(20, entity.getEventStartTime());
        stmt.bindLong(21, entity.getEventEndTime());
 
        // extendedData is the last column, ordinal 21, so it binds at position 22, the highest
        // parameter index used.
        String extendedData = entity.getExtendedData();
        if (extendedData != null) {
            stmt.bindString(22, extendedData);
        }
    }

    /**
     * Same bind order and null handling as the DatabaseStatement overload above, over the platform
     * SQLiteStatement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WorkbenchEntity entity) {
        // Cleared for the same reason as above: skipped null fields must not inherit values from
        // an earlier binding.
        stmt.clearBindings();
 
        Integer bid = entity.getBid();
        if (bid != null) {
            stmt.bindLong(1, bid);
        }
 
        Integer workbenchType = entity.getWorkbenchType();
        if (workbenchType != null) {
            stmt.bindLong(2, workbenchType);
        }
 
        Integer fromSource = entity.getFromSource();
        if (fromSource != null) {
            stmt.bindLong(3, fromSource);
        }
 
        Integer contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindLong(4, contentType);
        }
 
        Long remindTime = entity.getRemindTime();
        if (remindTime != null) {
            stmt.bindLong(5, remindTime);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(6, startTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(7, endTime);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String fromUser = entity.getFromUser();
        if (fromUser != null) {
            stmt.bindString(9, fromUser);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(10, extra);
        }
 
        Integer readStatus = entity.getReadStatus();
        if (readStatus != null) {
            stmt.bindLong(11, readStatus);
        }
 
        Integer updateStatus = entity.getUpdateStatus();
        if (updateStatus != null) {
            stmt.bindLong(12, updateStatus);
        }
 
        Integer cancelStatus = entity.getCancelStatus();
        if (cancelStatus != null) {
            stmt.bindLong(13, cancelStatus);
        }
 
        Integer timeType = entity.getTimeType();
        if (timeType != null) {
            stmt.bindLong(14, timeType);
        }
 
        String teamJoiners = entity.getTeamJoiners();
        if (teamJoiners != null) {
            stmt.bindString(15, teamJoiners);
        }
 
        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(16, teamId);
        }
        // Same 1L/0L boolean encoding as the other overload, so both paths store identical rows.
        stmt.bindLong(17, entity.getIsCreatorJoiner() ? 1L: 0L);
        stmt.bindLong(18, entity.getLargeType());
        stmt.bindLong(19, entity.getIsAllIn() ? 1L: 0L);
        stmt.bindLong(20, entity.getEventStartTime());
        stmt.bindLong(21, entity.getEventEndTime());
 
        String extendedData = entity.getExtendedData();
        if (extendedData != null) {
            stmt.bindString(22, extendedData);
        }
    }

    /**
     * With no key property, the rowid SQLite assigns on insert is discarded, so the entity never
     * learns which row holds it.
     */
    @Override
    protected final Void updateKeyAfterInsert(WorkbenchEntity entity, long rowId) {
        // Unknown key: updateKeyAfterInsert has no effect
        return null;
    }
    
    /**
     * No column serves as a key, so there is never a key value to return.
     */
    @Override
    public Void getKey(WorkbenchEntity entity) {
        return null;
    }

    /**
     * A constant false tells the base class no entity carries a key, so rows are matched through
     * queries on Properties rather than by key.
     */
    @Override
    public boolean hasKey(WorkbenchEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * The base behaviour runs first; then the entity receives this DAO's session, which is null
     * when the one-argument constructor built the DAO.
     */
    @Override
    protected final void attachEntity(WorkbenchEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Column i of the entity is read at offset + i, so the entity can sit after other columns in a
     * wider cursor. For example, with offset 3 the title comes from column 10. Nullable columns
     * are checked with isNull first, so SQL NULL stays a Java null instead of becoming a number.
     * The five NOT NULL columns are read directly, and their booleans decode as getShort != 0, so
     * a stored 1 gives true and 0 gives false.
     */
    @Override
    public WorkbenchEntity readEntity(Cursor cursor, int offset) {
        WorkbenchEntity entity = new WorkbenchEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // bid
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // workbenchType
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // fromSource
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // contentType
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // remindTime
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // startTime
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // endTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // title
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fromUser
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // extra
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // readStatus
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // updateStatus
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // cancelStatus
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // timeType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // teamJoiners
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // teamId
            cursor.getShort(offset + 16) != 0, // isCreatorJoiner
            cursor.getInt(offset + 17), // largeType
            cursor.getShort(offset + 18) != 0, // isAllIn
            cursor.getLong(offset + 19), // eventStartTime
            cursor.getLong(offset + 20), // eventEndTime
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // extendedData
        );
        // A new instance is built on every call; the refresh overload below reuses an existing
        // one.
        return entity;
    }
     
    /**
     * Overwrites every field of the given entity in place, including setting nullable fields back
     * to null when the column is NULL, so nothing from its earlier state survives. It uses the
     * same offset + ordinal layout as the constructing overload.
     */
    @Override
    public void readEntity(Cursor cursor, WorkbenchEntity entity, int offset) {
        entity.setBid(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setWorkbenchType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setFromSource(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setContentType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setRemindTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setStartTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setEndTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFromUser(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExtra(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReadStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setUpdateStatus(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setCancelStatus(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setTimeType(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setTeamJoiners(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTeamId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        // Decoded the same way as in the constructing overload: any nonzero stored value becomes
        // true.
        entity.setIsCreatorJoiner(cursor.getShort(offset + 16) != 0);
        entity.setLargeType(cursor.getInt(offset + 17));
        entity.setIsAllIn(cursor.getShort(offset + 18) != 0);
        entity.setEventStartTime(cursor.getLong(offset + 19));
        entity.setEventEndTime(cursor.getLong(offset + 20));
        entity.setExtendedData(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /**
     * The table has no key column to read, so every row yields a null key.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }
}

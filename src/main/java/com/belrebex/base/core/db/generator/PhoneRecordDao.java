/*
 * Maps PhoneRecord objects to rows of the PHONE_RECORD SQLite table through greenDAO's
 * AbstractDao, keyed by the text column MEET_ID. Writes go through bindValues, which copies the
 * eleven fields into statement parameters in column order. Reads go through readEntity, which
 * pulls the same eleven columns back from a cursor, starting at a given offset. The Properties
 * ordinals, the CREATE TABLE column order, the bind indexes (ordinal plus one) and the cursor
 * offsets all describe one layout and must change together. createTable and dropTable are static,
 * so they can run before any DAO instance exists.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * The String key type matches MEET_ID, the only primary key column; the key always comes from the
 * entity, never from SQLite.
 */
public class PhoneRecordDao extends AbstractDao<PhoneRecord, String> {

    public static final String TABLENAME = "PHONE_RECORD";

    /**
     * Properties of entity PhoneRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark meetId as the primary key; query conditions built on
         * this Property resolve to the MEET_ID column named here.
         */
        public final static Property MeetId = new Property(0, String.class, "meetId", true, "MEET_ID");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property Members = new Property(2, String.class, "members", false, "MEMBERS");
        /**
         * Type, Time, Duration and SeqId use wrapper classes, so an absent value is stored as NULL
         * rather than as 0.
         */
        public final static Property Time = new Property(3, Long.class, "time", false, "TIME");
        public final static Property Duration = new Property(4, Integer.class, "duration", false, "DURATION");
        public final static Property NumTag = new Property(5, String.class, "numTag", false, "NUM_TAG");
        public final static Property Topic = new Property(6, String.class, "topic", false, "TOPIC");
        public final static Property Department = new Property(7, String.class, "department", false, "DEPARTMENT");
        public final static Property Date = new Property(8, String.class, "date", false, "DATE");
        public final static Property CreateId = new Property(9, String.class, "createId", false, "CREATE_ID");
        public final static Property SeqId = new Property(10, Long.class, "seqId", false, "SEQ_ID");
    }

    /**
     * Kept only so attachEntity can pass it on; it stays null when the one-argument constructor is
     * used.
     */
    private DaoSession daoSession;


    public PhoneRecordDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public PhoneRecordDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "PHONE_RECORD"
        // (...), so running it against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MEET_ID is declared NOT NULL, so inserting an entity whose meetId is null fails in
        // SQLite; every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PHONE_RECORD\" (" +
                "\"MEET_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: meetId
                "\"TYPE\" INTEGER," + // 1: type
                "\"MEMBERS\" TEXT," + // 2: members
                "\"TIME\" INTEGER," + // 3: time
                "\"DURATION\" INTEGER," + // 4: duration
                "\"NUM_TAG\" TEXT," + // 5: numTag
                "\"TOPIC\" TEXT," + // 6: topic
                "\"DEPARTMENT\" TEXT," + // 7: department
                "\"DATE\" TEXT," + // 8: date
                "\"CREATE_ID\" TEXT," + // 9: createId
                "\"SEQ_ID\" INTEGER);"); // 10: seqId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL raise an SQL
        // error; true makes that case silent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHONE_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PhoneRecord entity) {
        // Resets every parameter to NULL first, so a field skipped below because it is null ends
        // up NULL instead of keeping the value bound for the previous entity when the statement is
        // reused.
        stmt.clearBindings();
 
        String meetId = entity.getMeetId();
        if (meetId != null) {
            // Bind indexes are 1-based: index n holds the column whose Properties ordinal is n -
            // 1, so meetId goes to 1.
            stmt.bindString(1, meetId);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            // The Integer widens to long for bindLong; readEntity narrows it back with getInt.
            stmt.bindLong(2, type);
        }
 
        String members = entity.getMembers();
        if (members != null) {
            stmt.bindString(3, members);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(4, time);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(5, duration);
        }
 
        String numTag = entity.getNumTag();
        if (numTag != null) {
            stmt.bindString(6, numTag);
        }
 
        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(7, topic);
        }
 
        String department = entity.getDepartment();
        if (department != null) {
            stmt.bindString(8, department);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(9, date);
        }
 
        String createId = entity.getCreateId();
        if (createId != null) {
            stmt.bindString(10, createId);
        }
 
        Long seqId = entity.getSeqId();
        if (seqId != null) {
            // seqId is the eleventh column, so it binds at 11, the last index.
            stmt.bindLong(11, seqId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PhoneRecord entity) {
        // Same mapping as the DatabaseStatement overload, but for the raw Android SQLiteStatement;
        // both overloads must be edited together when a column changes.
        stmt.clearBindings();
 
        String meetId = entity.getMeetId();
        if (meetId != null) {
            stmt.bindString(1, meetId);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }
 
        String members = entity.getMembers();
        if (members != null) {
            stmt.bindString(3, members);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(4, time);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(5, duration);
        }
 
        String numTag = entity.getNumTag();
        if (numTag != null) {
            stmt.bindString(6, numTag);
        }
 
        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(7, topic);
        }
 
        String department = entity.getDepartment();
        if (department != null) {
            stmt.bindString(8, department);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(9, date);
        }
 
        String createId = entity.getCreateId();
        if (createId != null) {
            stmt.bindString(10, createId);
        }
 
        Long seqId = entity.getSeqId();
        if (seqId != null) {
            stmt.bindLong(11, seqId);
        }
    }

    @Override
    protected final void attachEntity(PhoneRecord entity) {
        super.attachEntity(entity);
        // Runs the base hook, then hands the entity this DAO's session, which is null if the
        // one-argument constructor built the DAO.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the row, hence offset + 0; a NULL
        // there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PhoneRecord readEntity(Cursor cursor, int offset) {
        // Reads eleven consecutive columns starting at offset. For example, with offset 3, meetId
        // comes from column 3 and seqId from column 13. Each isNull test turns SQL NULL into Java
        // null instead of a default 0 or empty value.
        PhoneRecord entity = new PhoneRecord(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // meetId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // members
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // duration
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // numTag
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // topic
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // department
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // date
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // createId
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // seqId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PhoneRecord entity, int offset) {
        // Refills an existing instance in place using the same column mapping as the constructor
        // form, overwriting every field including the key.
        entity.setMeetId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMembers(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setDuration(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setNumTag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTopic(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDepartment(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSeqId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PhoneRecord entity, long rowId) {
        // The key is the caller-supplied meetId, so rowId is ignored and the entity is left
        // unchanged.
        return entity.getMeetId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PhoneRecord entity) {
        // A null entity gives a null key here instead of an exception.
        if(entity != null) {
            return entity.getMeetId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PhoneRecord entity) {
        // A null meetId counts as no key; unlike getKey, this dereferences the entity without a
        // null check.
        return entity.getMeetId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows readEntity(Cursor, entity, offset) to refresh entities that
        // already exist.
        return true;
    }
    
}

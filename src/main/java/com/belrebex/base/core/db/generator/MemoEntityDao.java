/*
 * Maps MemoEntity objects to rows of the MEMO_ENTITY SQLite table for greenDAO's AbstractDao,
 * keyed by the nullable Long memoId. Each property's ordinal in Properties matches several things
 * that must change together when a column is added or moved: its column position in createTable,
 * its bind position (ordinal + 1) in both bindValues overloads, and its cursor position (offset +
 * ordinal) in readKey and both readEntity methods. On insert the base class binds the values, and
 * updateKeyAfterInsert then writes SQLite's row id back into the entity. attachEntity hands the
 * session to loaded entities so their own convenience methods can reach the database.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.base.core.db.entity.MemoEntity;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MEMO_ENTITY".
 */
public class MemoEntityDao extends AbstractDao<MemoEntity, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "MEMO_ENTITY";

    /**
     * Properties of entity MemoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * MemoId is the only property flagged as primary key. Its Long type lets an unsaved entity
         * carry null so that SQLite assigns the id.
         */
        public final static Property MemoId = new Property(0, Long.class, "memoId", true, "MEMO_ID");
        public final static Property RemindType = new Property(1, int.class, "remindType", false, "REMIND_TYPE");
        /**
         * Boolean in Java but stored as INTEGER 0/1; see bindValues and readEntity for the
         * conversion both ways.
         */
        public final static Property IsVoiceRemind = new Property(2, boolean.class, "isVoiceRemind", false, "IS_VOICE_REMIND");
        public final static Property RemindTime = new Property(3, Long.class, "remindTime", false, "REMIND_TIME");
        public final static Property FromSource = new Property(4, int.class, "fromSource", false, "FROM_SOURCE");
        /**
         * RemindTime and the String properties map to nullable columns, while the int and boolean
         * ones map to NOT NULL columns in createTable.
         */
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property VoiceUrl = new Property(6, String.class, "voiceUrl", false, "VOICE_URL");
        public final static Property Duration = new Property(7, int.class, "duration", false, "DURATION");
        public final static Property VoiceBand = new Property(8, String.class, "voiceBand", false, "VOICE_BAND");
        public final static Property Extra = new Property(9, String.class, "extra", false, "EXTRA");
        public final static Property FrequencyType = new Property(10, int.class, "frequencyType", false, "FREQUENCY_TYPE");
        public final static Property FrequencyTime = new Property(11, String.class, "frequencyTime", false, "FREQUENCY_TIME");
        public final static Property DayInterval = new Property(12, int.class, "dayInterval", false, "DAY_INTERVAL");
    }

    /**
     * Stays null when the one-argument constructor is used, in which case attachEntity passes null
     * to each entity's __setDaoSession.
     */
    private DaoSession daoSession;


    public MemoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MemoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing schema does nothing instead of
        // failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring MEMO_ID as INTEGER PRIMARY KEY makes it SQLite's rowid alias, so an insert
        // that leaves it NULL receives the next rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"MEMO_ENTITY\" (" + //
                "\"MEMO_ID\" INTEGER PRIMARY KEY ," + // 0: memoId
                "\"REMIND_TYPE\" INTEGER NOT NULL ," + // 1: remindType
                "\"IS_VOICE_REMIND\" INTEGER NOT NULL ," + // 2: isVoiceRemind
                "\"REMIND_TIME\" INTEGER," + // 3: remindTime
                "\"FROM_SOURCE\" INTEGER NOT NULL ," + // 4: fromSource
                "\"CONTENT\" TEXT," + // 5: content
                "\"VOICE_URL\" TEXT," + // 6: voiceUrl
                "\"DURATION\" INTEGER NOT NULL ," + // 7: duration
                "\"VOICE_BAND\" TEXT," + // 8: voiceBand
                "\"EXTRA\" TEXT," + // 9: extra
                "\"FREQUENCY_TYPE\" INTEGER NOT NULL ," + // 10: frequencyType
                "\"FREQUENCY_TIME\" TEXT," + // 11: frequencyTime
                "\"DAY_INTERVAL\" INTEGER NOT NULL );"); // 12: dayInterval
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEMO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MemoEntity entity) {
        // Clearing comes first because a null field skips its bind. Without the clear, a reused
        // statement would keep the previous entity's value in that slot instead of binding NULL.
        stmt.clearBindings();
 
        Long memoId = entity.getMemoId();
        if (memoId != null) {
            // Bind positions are 1-based, so ordinal 0 goes to slot 1. A null memoId stays unbound
            // (NULL) so SQLite picks the key.
            stmt.bindLong(1, memoId);
        }
        stmt.bindLong(2, entity.getRemindType());
        // true is stored as 1 and false as 0; readEntity reverses this with != 0.
        stmt.bindLong(3, entity.getIsVoiceRemind() ? 1L: 0L);
 
        Long remindTime = entity.getRemindTime();
        if (remindTime != null) {
            stmt.bindLong(4, remindTime);
        }
        stmt.bindLong(5, entity.getFromSource());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        String voiceUrl = entity.getVoiceUrl();
        if (voiceUrl != null) {
            stmt.bindString(7, voiceUrl);
        }
        stmt.bindLong(8, entity.getDuration());
 
        String voiceBand = entity.getVoiceBand();
        if (voiceBand != null) {
            stmt.bindString(9, voiceBand);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(10, extra);
        }
        stmt.bindLong(11, entity.getFrequencyType());
 
        String frequencyTime = entity.getFrequencyTime();
        if (frequencyTime != null) {
            stmt.bindString(12, frequencyTime);
        }
        // The last slot is 13, which is DayInterval's ordinal 12 plus 1.
        stmt.bindLong(13, entity.getDayInterval());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MemoEntity entity) {
        // Same binding as the DatabaseStatement overload, but for the platform SQLiteStatement.
        // Both must keep identical slot order and null handling.
        stmt.clearBindings();
 
        Long memoId = entity.getMemoId();
        if (memoId != null) {
            stmt.bindLong(1, memoId);
        }
        stmt.bindLong(2, entity.getRemindType());
        stmt.bindLong(3, entity.getIsVoiceRemind() ? 1L: 0L);
 
        Long remindTime = entity.getRemindTime();
        if (remindTime != null) {
            stmt.bindLong(4, remindTime);
        }
        stmt.bindLong(5, entity.getFromSource());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        String voiceUrl = entity.getVoiceUrl();
        if (voiceUrl != null) {
            stmt.bindString(7, voiceUrl);
        }
        stmt.bindLong(8, entity.getDuration());
 
        String voiceBand = entity.getVoiceBand();
        if (voiceBand != null) {
            stmt.bindString(9, voiceBand);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(10, extra);
        }
        stmt.bindLong(11, entity.getFrequencyType());
 
        String frequencyTime = entity.getFrequencyTime();
        if (frequencyTime != null) {
            stmt.bindString(12, frequencyTime);
        }
        stmt.bindLong(13, entity.getDayInterval());
    }

    @Override
    protected final void attachEntity(MemoEntity entity) {
        super.attachEntity(entity);
        // Gives each entity the session after the base attach so the entity can look up its own
        // DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset allows reading a row whose entity columns do not start at 0. For example,
        // with offset 5 memoId is read from column 5 and dayInterval from column 17.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MemoEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the Properties ordinals. Nullable columns are checked with isNull first
        // because getLong or getString on a NULL column would not give a Java null. NOT NULL
        // columns are read directly, and isVoiceRemind turns stored 1/0 back into true/false with
        // getShort != 0.
        MemoEntity entity = new MemoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // memoId
            cursor.getInt(offset + 1), // remindType
            cursor.getShort(offset + 2) != 0, // isVoiceRemind
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // remindTime
            cursor.getInt(offset + 4), // fromSource
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // voiceUrl
            cursor.getInt(offset + 7), // duration
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // voiceBand
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // extra
            cursor.getInt(offset + 10), // frequencyType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // frequencyTime
            cursor.getInt(offset + 12) // dayInterval
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MemoEntity entity, int offset) {
        // Refills an existing entity in place instead of constructing one, using the same offsets
        // and null checks as the constructor path.
        entity.setMemoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemindType(cursor.getInt(offset + 1));
        entity.setIsVoiceRemind(cursor.getShort(offset + 2) != 0);
        entity.setRemindTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFromSource(cursor.getInt(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVoiceUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDuration(cursor.getInt(offset + 7));
        entity.setVoiceBand(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExtra(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFrequencyType(cursor.getInt(offset + 10));
        entity.setFrequencyTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDayInterval(cursor.getInt(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MemoEntity entity, long rowId) {
        // Because MEMO_ID aliases the rowid, the row id is the key. For example, inserting with a
        // null memoId that gets rowId 7 sets memoId to 7 and returns 7.
        entity.setMemoId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MemoEntity entity) {
        // A null entity yields a null key here, whereas hasKey does not guard against null.
        if(entity != null) {
            return entity.getMemoId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MemoEntity entity) {
        // False for an entity whose memoId has not been assigned yet, such as one not yet
        // inserted.
        return entity.getMemoId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class accept update calls for this entity.
        return true;
    }
    
}

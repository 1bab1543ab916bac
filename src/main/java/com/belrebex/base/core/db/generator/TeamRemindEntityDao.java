/*
 * Maps TeamRemindEntity objects to and from rows of the TEAM_REMIND_ENTITY SQLite table, supplying
 * the per-column hooks that greenDAO's AbstractDao calls during insert, update, load and query.
 * The Properties ordinals, the column order in createTable, the 1-based bind positions in both
 * bindValues overloads and the 0-based cursor offsets in both readEntity overloads all describe
 * the same 26 columns in the same order, so adding or moving a column means changing all of them
 * together. REMIND_ID is a Long primary key; when it is null on insert, SQLite picks the row id
 * and updateKeyAfterInsert writes it back into the entity. attachEntity hands the DaoSession held
 * by this DAO to each entity it attaches.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.base.core.db.entity.TeamRemindEntity;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
* DAO for table "TEAM_REMIND_ENTITY".
*/
public class TeamRemindEntityDao extends AbstractDao<TeamRemindEntity, Long> {

    /**
     * Must match the quoted table name written into the SQL of createTable and dropTable, which
     * spell it out rather than use this constant.
     */
    public static final String TABLENAME = "TEAM_REMIND_ENTITY";

    /**
     * Properties of entity TeamRemindEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. The
         * ordinal is the cursor offset used in readEntity, and the ordinal plus one is the bind
         * position in bindValues. Here it is 0 and 1, and only this property is marked as the key.
         */
        public final static Property RemindId = new Property(0, Long.class, "remindId", true, "REMIND_ID");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property VoiceUrl = new Property(2, String.class, "voiceUrl", false, "VOICE_URL");
        public final static Property VoiceLength = new Property(3, Integer.class, "voiceLength", false, "VOICE_LENGTH");
        public final static Property VoiceWave = new Property(4, String.class, "voiceWave", false, "VOICE_WAVE");
        public final static Property RemindTime = new Property(5, Long.class, "remindTime", false, "REMIND_TIME");
        public final static Property CreateTime = new Property(6, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property RemindType = new Property(7, Integer.class, "remindType", false, "REMIND_TYPE");
        /**
         * A primitive type such as boolean.class marks a column that can never be null. It pairs
         * with NOT NULL in createTable, an unconditional bind, and a read with no isNull check;
         * the same holds for ordinals 19 to 22 and 24.
         */
        public final static Property IsVoiceRemind = new Property(8, boolean.class, "isVoiceRemind", false, "IS_VOICE_REMIND");
        public final static Property Type = new Property(9, Integer.class, "type", false, "TYPE");
        public final static Property FromSource = new Property(10, Integer.class, "fromSource", false, "FROM_SOURCE");
        public final static Property Extra = new Property(11, String.class, "extra", false, "EXTRA");
        public final static Property CreatorName = new Property(12, String.class, "creatorName", false, "CREATOR_NAME");
        public final static Property CreatorUid = new Property(13, String.class, "creatorUid", false, "CREATOR_UID");
        public final static Property Members = new Property(14, String.class, "members", false, "MEMBERS");
        public final static Property Status = new Property(15, Integer.class, "status", false, "STATUS");
        public final static Property PersonStatus = new Property(16, Integer.class, "personStatus", false, "PERSON_STATUS");
        /**
         * A boxed Boolean keeps three states in the row: NULL, 0 for false, or 1 for true. Ordinal
         * 18 works the same way.
         */
        public final static Property PersonRemind = new Property(17, Boolean.class, "personRemind", false, "PERSON_REMIND");
        public final static Property PersonDelete = new Property(18, Boolean.class, "personDelete", false, "PERSON_DELETE");
        public final static Property IsPushMail = new Property(19, boolean.class, "isPushMail", false, "IS_PUSH_MAIL");
        public final static Property IsTimingSend = new Property(20, boolean.class, "isTimingSend", false, "IS_TIMING_SEND");
        public final static Property SendTime = new Property(21, long.class, "sendTime", false, "SEND_TIME");
        public final static Property FrequencyType = new Property(22, int.class, "frequencyType", false, "FREQUENCY_TYPE");
        public final static Property FrequencyTime = new Property(23, String.class, "frequencyTime", false, "FREQUENCY_TIME");
        public final static Property DayInterval = new Property(24, int.class, "dayInterval", false, "DAY_INTERVAL");
        public final static Property Attachments = new Property(25, String.class, "attachments", false, "ATTACHMENTS");
    }

    /**
     * Passed to each entity in attachEntity. It stays null when the single-argument constructor is
     * used, and entities then get a null session.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so attachEntity passes null to each entity.
     */
    public TeamRemindEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes both to the base class and to the field that attachEntity reads.
     */
    public TeamRemindEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " keeps the concatenated statement valid. With
        // false the text is empty and the statement fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Booleans are stored as INTEGER 0 or 1. NOT NULL is set exactly on the primitive-typed
        // properties. INTEGER PRIMARY KEY makes REMIND_ID an alias of SQLite's rowid, which is
        // what lets updateKeyAfterInsert copy the row id into the key.
        db.execSQL("CREATE TABLE " + constraint + "\"TEAM_REMIND_ENTITY\" (" +
                "\"REMIND_ID\" INTEGER PRIMARY KEY ," + // 0: remindId
                "\"CONTENT\" TEXT," + // 1: content
                "\"VOICE_URL\" TEXT," + // 2: voiceUrl
                "\"VOICE_LENGTH\" INTEGER," + // 3: voiceLength
                "\"VOICE_WAVE\" TEXT," + // 4: voiceWave
                "\"REMIND_TIME\" INTEGER," + // 5: remindTime
                "\"CREATE_TIME\" INTEGER," + // 6: createTime
                "\"REMIND_TYPE\" INTEGER," + // 7: remindType
                "\"IS_VOICE_REMIND\" INTEGER NOT NULL ," + // 8: isVoiceRemind
                "\"TYPE\" INTEGER," + // 9: type
                "\"FROM_SOURCE\" INTEGER," + // 10: fromSource
                "\"EXTRA\" TEXT," + // 11: extra
                "\"CREATOR_NAME\" TEXT," + // 12: creatorName
                "\"CREATOR_UID\" TEXT," + // 13: creatorUid
                "\"MEMBERS\" TEXT," + // 14: members
                "\"STATUS\" INTEGER," + // 15: status
                "\"PERSON_STATUS\" INTEGER," + // 16: personStatus
                "\"PERSON_REMIND\" INTEGER," + // 17: personRemind
                "\"PERSON_DELETE\" INTEGER," + // 18: personDelete
                "\"IS_PUSH_MAIL\" INTEGER NOT NULL ," + // 19: isPushMail
                "\"IS_TIMING_SEND\" INTEGER NOT NULL ," + // 20: isTimingSend
                "\"SEND_TIME\" INTEGER NOT NULL ," + // 21: sendTime
                "\"FREQUENCY_TYPE\" INTEGER NOT NULL ," + // 22: frequencyType
                "\"FREQUENCY_TIME\" TEXT," + // 23: frequencyTime
                "\"DAY_INTERVAL\" INTEGER NOT NULL ," + // 24: dayInterval
                "\"ATTACHMENTS\" TEXT);"); // 25: attachments
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "TEAM_REMIND_ENTITY". With false,
        // dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEAM_REMIND_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TeamRemindEntity entity) {
        // Nullable fields below are skipped rather than bound when null, so a reused statement
        // could keep a value from the previous entity. Clearing first turns every parameter to
        // NULL, and any skipped field is then stored as NULL.
        stmt.clearBindings();

        // A null remindId leaves parameter 1 as NULL, so on insert SQLite assigns the next rowid
        // to REMIND_ID.
        Long remindId = entity.getRemindId();
        if (remindId != null) {
            stmt.bindLong(1, remindId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        String voiceUrl = entity.getVoiceUrl();
        if (voiceUrl != null) {
            stmt.bindString(3, voiceUrl);
        }
 
        Integer voiceLength = entity.getVoiceLength();
        if (voiceLength != null) {
            stmt.bindLong(4, voiceLength);
        }
 
        String voiceWave = entity.getVoiceWave();
        if (voiceWave != null) {
            stmt.bindString(5, voiceWave);
        }
 
        Long remindTime = entity.getRemindTime();
        if (remindTime != null) {
            stmt.bindLong(6, remindTime);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }
 
        Integer remindType = entity.getRemindType();
        if (remindType != null) {
            stmt.bindLong(8, remindType);
        }
        // Primitive column, bound even when false, as true to 1 and false to 0, which satisfies
        // the NOT NULL constraint.
        stmt.bindLong(9, entity.getIsVoiceRemind() ? 1L: 0L);
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(10, type);
        }
 
        Integer fromSource = entity.getFromSource();
        if (fromSource != null) {
            stmt.bindLong(11, fromSource);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(12, extra);
        }
 
        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(13, creatorName);
        }
 
        String creatorUid = entity.getCreatorUid();
        if (creatorUid != null) {
            stmt.bindString(14, creatorUid);
        }
 
        String members = entity.getMembers();
        if (members != null) {
            stmt.bindString(15, members);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(16, status);
        }
 
        Integer personStatus = entity.getPersonStatus();
        if (personStatus != null) {
            stmt.bindLong(17, personStatus);
        }
 
        Boolean personRemind = entity.getPersonRemind();
        if (personRemind != null) {
            // Unlike isVoiceRemind at position 9, a null Boolean is not bound and stays NULL. So
            // false (0) and unknown (NULL) remain distinct in the row.
            stmt.bindLong(18, personRemind ? 1L: 0L);
        }
 
        Boolean personDelete = entity.getPersonDelete();
        if (personDelete != null) {
            stmt.bindLong(19, personDelete ? 1L: 0L);
        }
        stmt.bindLong(20, entity.getIsPushMail() ? 1L: 0L);
        stmt.bindLong(21, entity.getIsTimingSend() ? 1L: 0L);
        // sendTime, frequencyType and dayInterval are primitives, so they are bound for every
        // entity with no null branch. The int values are widened to long by bindLong.
        stmt.bindLong(22, entity.getSendTime());
        stmt.bindLong(23, entity.getFrequencyType());
 
        String frequencyTime = entity.getFrequencyTime();
        if (frequencyTime != null) {
            stmt.bindString(24, frequencyTime);
        }
        stmt.bindLong(25, entity.getDayInterval());
 
        String attachments = entity.getAttachments();
        if (attachments != null) {
            stmt.bindString(26, attachments);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement type. Both must bind
     * the same positions in the same order, or the stored row would depend on which statement type
     * the base class uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TeamRemindEntity entity) {
        // Needed for the same reason as in the other overload: skipped null fields must not keep a
        // value from an earlier bind.
        stmt.clearBindings();
 
        Long remindId = entity.getRemindId();
        if (remindId != null) {
            stmt.bindLong(1, remindId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        String voiceUrl = entity.getVoiceUrl();
        if (voiceUrl != null) {
            stmt.bindString(3, voiceUrl);
        }
 
        Integer voiceLength = entity.getVoiceLength();
        if (voiceLength != null) {
            stmt.bindLong(4, voiceLength);
        }
 
        String voiceWave = entity.getVoiceWave();
        if (voiceWave != null) {
            stmt.bindString(5, voiceWave);
        }
 
        Long remindTime = entity.getRemindTime();
        if (remindTime != null) {
            stmt.bindLong(6, remindTime);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }
 
        Integer remindType = entity.getRemindType();
        if (remindType != null) {
            stmt.bindLong(8, remindType);
        }
        stmt.bindLong(9, entity.getIsVoiceRemind() ? 1L: 0L);
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(10, type);
        }
 
        Integer fromSource = entity.getFromSource();
        if (fromSource != null) {
            stmt.bindLong(11, fromSource);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(12, extra);
        }
 
        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(13, creatorName);
        }
 
        String creatorUid = entity.getCreatorUid();
        if (creatorUid != null) {
            stmt.bindString(14, creatorUid);
        }
 
        String members = entity.getMembers();
        if (members != null) {
            stmt.bindString(15, members);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(16, status);
        }
 
        Integer personStatus = entity.getPersonStatus();
        if (personStatus != null) {
            stmt.bindLong(17, personStatus);
        }
 
        Boolean personRemind = entity.getPersonRemind();
        if (personRemind != null) {
            stmt.bindLong(18, personRemind ? 1L: 0L);
        }
 
        Boolean personDelete = entity.getPersonDelete();
        if (personDelete != null) {
            stmt.bindLong(19, personDelete ? 1L: 0L);
        }
        // Same primitive handling as positions 20 to 23 in the first overload, with 1 for true and
        // 0 for false.
        stmt.bindLong(20, entity.getIsPushMail() ? 1L: 0L);
        stmt.bindLong(21, entity.getIsTimingSend() ? 1L: 0L);
        stmt.bindLong(22, entity.getSendTime());
        stmt.bindLong(23, entity.getFrequencyType());
 
        String frequencyTime = entity.getFrequencyTime();
        if (frequencyTime != null) {
            stmt.bindString(24, frequencyTime);
        }
        stmt.bindLong(25, entity.getDayInterval());
 
        String attachments = entity.getAttachments();
        if (attachments != null) {
            stmt.bindString(26, attachments);
        }
    }

    /**
     * Called by the base class when it attaches an entity. Running super first keeps the base
     * class attach step ahead of giving the entity its session.
     */
    @Override
    protected final void attachEntity(TeamRemindEntity entity) {
        super.attachEntity(entity);
        // Entities may use this session for their own data access. It is null when the DAO was
        // built without a session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset plus 0, so it lines up with the remindId column even when this
        // entity's columns start partway through a wider row. A NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TeamRemindEntity readEntity(Cursor cursor, int offset) {
        // The arguments follow the entity constructor's parameter order, with column offset + i
        // holding ordinal i. For example, with offset 3, remindId comes from cursor column 3 and
        // attachments from column 28. Boolean columns read true for any nonzero short. Nullable
        // columns become null only when isNull reports SQL NULL.
        TeamRemindEntity entity = new TeamRemindEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // remindId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // voiceUrl
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // voiceLength
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // voiceWave
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // remindTime
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // createTime
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // remindType
            cursor.getShort(offset + 8) != 0, // isVoiceRemind
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // type
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // fromSource
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // extra
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // creatorName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // creatorUid
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // members
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // status
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // personStatus
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // personRemind
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // personDelete
            cursor.getShort(offset + 19) != 0, // isPushMail
            cursor.getShort(offset + 20) != 0, // isTimingSend
            cursor.getLong(offset + 21), // sendTime
            cursor.getInt(offset + 22), // frequencyType
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // frequencyTime
            cursor.getInt(offset + 24), // dayInterval
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // attachments
        );
        // A new instance is returned on every call. Attaching it to the session is left to the
        // base class, which calls attachEntity.
        return entity;
    }
     
    /**
     * Refills an existing instance in place instead of building a new one. It uses the same
     * offset-to-field mapping as the constructor-based overload, so the two must change together.
     */
    @Override
    public void readEntity(Cursor cursor, TeamRemindEntity entity, int offset) {
        // Every setter runs, so each field is overwritten, including the key, and a NULL nullable
        // column resets the field to null.
        entity.setRemindId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVoiceUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVoiceLength(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setVoiceWave(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemindTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setRemindType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        // No isNull check here, because the primitive columns are declared NOT NULL.
        entity.setIsVoiceRemind(cursor.getShort(offset + 8) != 0);
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setFromSource(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setExtra(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreatorName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreatorUid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMembers(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setStatus(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setPersonStatus(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        // Same three-state mapping as in the constructor overload: NULL becomes null, 0 becomes
        // false, and any other value becomes true.
        entity.setPersonRemind(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setPersonDelete(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setIsPushMail(cursor.getShort(offset + 19) != 0);
        entity.setIsTimingSend(cursor.getShort(offset + 20) != 0);
        // sendTime, frequencyType and dayInterval are read without null checks because their
        // columns are NOT NULL.
        entity.setSendTime(cursor.getLong(offset + 21));
        entity.setFrequencyType(cursor.getInt(offset + 22));
        entity.setFrequencyTime(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDayInterval(cursor.getInt(offset + 24));
        entity.setAttachments(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }
    
    /**
     * Because REMIND_ID aliases the rowid, the row id from the insert is the key. For example,
     * inserting an entity with a null remindId that SQLite stores as row 42 sets remindId to 42
     * and returns 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(TeamRemindEntity entity, long rowId) {
        // The id is written back so the in-memory entity matches its row and later updates or
        // deletes find it by key.
        entity.setRemindId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of throwing, and returns null for an entity whose
     * remindId is unset.
     */
    @Override
    public Long getKey(TeamRemindEntity entity) {
        if(entity != null) {
            return entity.getRemindId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TeamRemindEntity entity) {
        // Dereferences the entity, so unlike getKey it needs a non-null argument. It returns false
        // for a new entity whose id has not been assigned yet.
        return entity.getRemindId() != null;
    }

    /**
     * Reports that existing instances can be changed in place, which fits the setter-based
     * readEntity overload above.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

/*
 * Maps Note objects to rows of the NOTE table for greenDAO, and maps rows back to Note objects.
 * The Properties ordinals, the column order in createTable, the 1-based indexes in both bindValues
 * overloads and the 0-based cursor offsets in readEntity all describe the same 21 columns in the
 * same order. A column that is added or moved must therefore change in all of these places
 * together. Writes go through bindValues, reads go through readEntity or readKey, and after an
 * insert the database row id becomes the entity's taskId. A DaoSession given to the constructor is
 * kept and handed to each entity the base class attaches.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "NOTE".
 */
public class NoteDao extends AbstractDao<Note, Long> {

    /**
     * Must match the literal "NOTE" written into the SQL of createTable and dropTable, which do
     * not read this constant.
     */
    public static final String TABLENAME = "NOTE";
    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then passes null to each entity.
     */
    private DaoSession daoSession;

    /**
     * Properties of entity Note.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name, and TaskId is the only one flagged as key. The ordinal is the cursor offset from
         * the row start and one less than the bind index, so TaskId sits at offset 0 and bind
         * index 1.
         */
        public final static Property TaskId = new Property(0, Long.class, "taskId", true, "TASK_ID");
        public final static Property RefId = new Property(1, Long.class, "refId", false, "REF_ID");
        public final static Property Uid = new Property(2, Long.class, "uid", false, "UID");
        public final static Property PublisherName = new Property(3, String.class, "publisherName", false, "PUBLISHER_NAME");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property UnReadCount = new Property(5, Integer.class, "unReadCount", false, "UN_READ_COUNT");
        public final static Property ReplayCount = new Property(6, Integer.class, "replayCount", false, "REPLAY_COUNT");
        public final static Property AttenderCounts = new Property(7, Integer.class, "attenderCounts", false, "ATTENDER_COUNTS");
        public final static Property MyStatus = new Property(8, String.class, "myStatus", false, "MY_STATUS");
        public final static Property ReleaseTime = new Property(9, Long.class, "releaseTime", false, "RELEASE_TIME");
        /**
         * Boolean properties have no SQL type of their own here; createTable declares them INTEGER
         * and bindValues stores them as 0 or 1.
         */
        public final static Property IsSyncToMyDate = new Property(10, Boolean.class, "isSyncToMyDate", false, "IS_SYNC_TO_MY_DATE");
        public final static Property ScheduleTime = new Property(11, Long.class, "scheduleTime", false, "SCHEDULE_TIME");
        public final static Property ReplayContent = new Property(12, String.class, "replayContent", false, "REPLAY_CONTENT");
        public final static Property HasNewReplay = new Property(13, Boolean.class, "hasNewReplay", false, "HAS_NEW_REPLAY");
        public final static Property RecordUrl = new Property(14, String.class, "recordUrl", false, "RECORD_URL");
        public final static Property RecordNetUrl = new Property(15, String.class, "recordNetUrl", false, "RECORD_NET_URL");
        public final static Property RecordLength = new Property(16, Integer.class, "recordLength", false, "RECORD_LENGTH");
        public final static Property HasRecord = new Property(17, Boolean.class, "hasRecord", false, "HAS_RECORD");
        public final static Property Type = new Property(18, Integer.class, "type", false, "TYPE");
        public final static Property AlertType = new Property(19, Integer.class, "alertType", false, "ALERT_TYPE");
        /**
         * The last ordinal is 20, so a full row spans 21 columns and the highest bind index is 21.
         */
        public final static Property LatestReply = new Property(20, String.class, "latestReply", false, "LATEST_REPLY");
    }

    /**
     * Leaves daoSession null, so entities attached through this DAO receive no session.
     */
    public NoteDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Keeps the session for attachEntity as well as passing it to the base class.
     */
    public NoteDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when NOTE already exists; with false,
        // SQLite raises an error on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TASK_ID is INTEGER PRIMARY KEY without NOT NULL, which in SQLite makes it the rowid, so
        // inserting a row with no taskId lets SQLite choose one. Every other column allows NULL,
        // matching the nullable wrapper types in Properties.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE\" (" + //
                "\"TASK_ID\" INTEGER PRIMARY KEY ," + // 0: taskId
                "\"REF_ID\" INTEGER," + // 1: refId
                "\"UID\" INTEGER," + // 2: uid
                "\"PUBLISHER_NAME\" TEXT," + // 3: publisherName
                "\"CONTENT\" TEXT," + // 4: content
                "\"UN_READ_COUNT\" INTEGER," + // 5: unReadCount
                "\"REPLAY_COUNT\" INTEGER," + // 6: replayCount
                "\"ATTENDER_COUNTS\" INTEGER," + // 7: attenderCounts
                "\"MY_STATUS\" TEXT," + // 8: myStatus
                "\"RELEASE_TIME\" INTEGER," + // 9: releaseTime
                "\"IS_SYNC_TO_MY_DATE\" INTEGER," + // 10: isSyncToMyDate
                "\"SCHEDULE_TIME\" INTEGER," + // 11: scheduleTime
                "\"REPLAY_CONTENT\" TEXT," + // 12: replayContent
                "\"HAS_NEW_REPLAY\" INTEGER," + // 13: hasNewReplay
                "\"RECORD_URL\" TEXT," + // 14: recordUrl
                "\"RECORD_NET_URL\" TEXT," + // 15: recordNetUrl
                "\"RECORD_LENGTH\" INTEGER," + // 16: recordLength
                "\"HAS_RECORD\" INTEGER," + // 17: hasRecord
                "\"TYPE\" INTEGER," + // 18: type
                "\"ALERT_TYPE\" INTEGER," + // 19: alertType
                "\"LATEST_REPLY\" TEXT);"); // 20: latestReply
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE\"";
        db.execSQL(sql);
    }

    /**
     * Binds all 21 columns of one Note by 1-based index into a compiled statement handed in by the
     * base class.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Note entity) {
        // Null fields below are skipped rather than bound, so this clear is what leaves them NULL;
        // if the statement is reused, skipping it would keep the previous entity's value in those
        // slots.
        stmt.clearBindings();

        // When taskId is null nothing is bound at index 1, so an insert lets SQLite assign the
        // key, which updateKeyAfterInsert then copies back into the entity.
        Long taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindLong(1, taskId);
        }

        Long refId = entity.getRefId();
        if (refId != null) {
            stmt.bindLong(2, refId);
        }

        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(3, uid);
        }

        String publisherName = entity.getPublisherName();
        if (publisherName != null) {
            stmt.bindString(4, publisherName);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        // Integer values widen to long for bindLong; readEntity reads them back with getInt, which
        // returns the same value because nothing wider than an int is written here.
        Integer unReadCount = entity.getUnReadCount();
        if (unReadCount != null) {
            stmt.bindLong(6, unReadCount);
        }

        Integer replayCount = entity.getReplayCount();
        if (replayCount != null) {
            stmt.bindLong(7, replayCount);
        }

        Integer attenderCounts = entity.getAttenderCounts();
        if (attenderCounts != null) {
            stmt.bindLong(8, attenderCounts);
        }

        String myStatus = entity.getMyStatus();
        if (myStatus != null) {
            stmt.bindString(9, myStatus);
        }

        Long releaseTime = entity.getReleaseTime();
        if (releaseTime != null) {
            stmt.bindLong(10, releaseTime);
        }

        // True binds 1 and false binds 0, while null stays unbound and is stored as NULL, so three
        // states survive the round trip.
        Boolean isSyncToMyDate = entity.getIsSyncToMyDate();
        if (isSyncToMyDate != null) {
            stmt.bindLong(11, isSyncToMyDate ? 1L : 0L);
        }

        Long scheduleTime = entity.getScheduleTime();
        if (scheduleTime != null) {
            stmt.bindLong(12, scheduleTime);
        }

        String replayContent = entity.getReplayContent();
        if (replayContent != null) {
            stmt.bindString(13, replayContent);
        }

        Boolean hasNewReplay = entity.getHasNewReplay();
        if (hasNewReplay != null) {
            stmt.bindLong(14, hasNewReplay ? 1L : 0L);
        }

        String recordUrl = entity.getRecordUrl();
        if (recordUrl != null) {
            stmt.bindString(15, recordUrl);
        }

        String recordNetUrl = entity.getRecordNetUrl();
        if (recordNetUrl != null) {
            stmt.bindString(16, recordNetUrl);
        }

        Integer recordLength = entity.getRecordLength();
        if (recordLength != null) {
            stmt.bindLong(17, recordLength);
        }

        Boolean hasRecord = entity.getHasRecord();
        if (hasRecord != null) {
            stmt.bindLong(18, hasRecord ? 1L : 0L);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(19, type);
        }

        Integer alertType = entity.getAlertType();
        if (alertType != null) {
            stmt.bindLong(20, alertType);
        }

        String latestReply = entity.getLatestReply();
        if (latestReply != null) {
            // Index 21 is latestReply's ordinal 20 plus one.
            stmt.bindString(21, latestReply);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Note entity) {
        // Same bindings as the DatabaseStatement overload, but for Android's own SQLiteStatement.
        // Both must keep identical indexes, or the same Note would be written differently
        // depending on which statement type the base class uses.
        stmt.clearBindings();

        Long taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindLong(1, taskId);
        }

        Long refId = entity.getRefId();
        if (refId != null) {
            stmt.bindLong(2, refId);
        }

        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(3, uid);
        }

        String publisherName = entity.getPublisherName();
        if (publisherName != null) {
            stmt.bindString(4, publisherName);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        Integer unReadCount = entity.getUnReadCount();
        if (unReadCount != null) {
            stmt.bindLong(6, unReadCount);
        }

        Integer replayCount = entity.getReplayCount();
        if (replayCount != null) {
            stmt.bindLong(7, replayCount);
        }

        Integer attenderCounts = entity.getAttenderCounts();
        if (attenderCounts != null) {
            stmt.bindLong(8, attenderCounts);
        }

        String myStatus = entity.getMyStatus();
        if (myStatus != null) {
            stmt.bindString(9, myStatus);
        }

        Long releaseTime = entity.getReleaseTime();
        if (releaseTime != null) {
            stmt.bindLong(10, releaseTime);
        }

        Boolean isSyncToMyDate = entity.getIsSyncToMyDate();
        if (isSyncToMyDate != null) {
            stmt.bindLong(11, isSyncToMyDate ? 1L : 0L);
        }

        Long scheduleTime = entity.getScheduleTime();
        if (scheduleTime != null) {
            stmt.bindLong(12, scheduleTime);
        }

        String replayContent = entity.getReplayContent();
        if (replayContent != null) {
            stmt.bindString(13, replayContent);
        }

        Boolean hasNewReplay = entity.getHasNewReplay();
        if (hasNewReplay != null) {
            stmt.bindLong(14, hasNewReplay ? 1L : 0L);
        }

        String recordUrl = entity.getRecordUrl();
        if (recordUrl != null) {
            stmt.bindString(15, recordUrl);
        }

        String recordNetUrl = entity.getRecordNetUrl();
        if (recordNetUrl != null) {
            stmt.bindString(16, recordNetUrl);
        }

        Integer recordLength = entity.getRecordLength();
        if (recordLength != null) {
            stmt.bindLong(17, recordLength);
        }

        Boolean hasRecord = entity.getHasRecord();
        if (hasRecord != null) {
            stmt.bindLong(18, hasRecord ? 1L : 0L);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(19, type);
        }

        Integer alertType = entity.getAlertType();
        if (alertType != null) {
            stmt.bindLong(20, alertType);
        }

        String latestReply = entity.getLatestReply();
        if (latestReply != null) {
            stmt.bindString(21, latestReply);
        }
    }

    /**
     * Runs the base attach first, then gives the entity the session kept by the two-argument
     * constructor.
     */
    @Override
    protected final void attachEntity(Note entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column rather than whatever getLong yields for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Note readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so NULL becomes a null wrapper instead of a
        // number or false. The offset shifts every read: with offset 3, taskId comes from column 3
        // and latestReply from column 23. Booleans use getShort != 0, so any nonzero stored value,
        // such as 2, reads as true.
        Note entity = new Note( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // taskId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // refId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // uid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // publisherName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // unReadCount
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // replayCount
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // attenderCounts
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // myStatus
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // releaseTime
                cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isSyncToMyDate
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // scheduleTime
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // replayContent
                cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // hasNewReplay
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // recordUrl
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // recordNetUrl
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // recordLength
                cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // hasRecord
                cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // type
                cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // alertType
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // latestReply
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Note entity, int offset) {
        // Fills an existing Note in place, using the same offsets and null handling as the
        // constructing readEntity; every field is overwritten, including taskId.
        entity.setTaskId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRefId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPublisherName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUnReadCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setReplayCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setAttenderCounts(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setMyStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReleaseTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        // getShort != 0 reverses the 1L : 0L mapping from bindValues, turning 1 into true and 0
        // into false.
        entity.setIsSyncToMyDate(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setScheduleTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setReplayContent(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHasNewReplay(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setRecordUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRecordNetUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRecordLength(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setHasRecord(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setType(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setAlertType(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setLatestReply(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Note entity, long rowId) {
        // Overwrites taskId with the row id SQLite reports and returns it as the key. For example,
        // a Note inserted with a null taskId that lands in row 7 leaves here with taskId 7.
        entity.setTaskId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Note entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getTaskId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Note entity) {
        // False means the Note has no key yet, as before an insert that relies on SQLite to assign
        // taskId.
        return entity.getTaskId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

/*
 * Maps VoteEntity objects to and from rows of the VOTE_ENTITY SQLite table through greenDAO's
 * AbstractDao, keyed by the long voteId. One fixed column order ties everything together. It is
 * the ordinal in Properties, the column order in createTable, the 1-based parameter index in both
 * bindValues overloads (ordinal plus one) and the 0-based cursor offset in readKey and readEntity.
 * Writes go entity → bindValues → statement. Reads go cursor → readEntity, and attachEntity hands
 * each entity the DaoSession held by this DAO.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.base.core.db.entity.VoteEntity;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** DAO for table "VOTE_ENTITY". */
public class VoteEntityDao extends AbstractDao<VoteEntity, Long> {

    /**
     * The SQL in createTable and dropTable spells out this same table name literally, so a rename
     * must change all three places.
     */
    public static final String TABLENAME = "VOTE_ENTITY";

    /** Properties of entity VoteEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position, the same number used as the cursor offset
         * when reading. The true flag marks voteId as the primary key. For example, EndTime has
         * ordinal 5, so it is read at offset + 5 and bound at parameter 6.
         */
        public final static Property VoteId = new Property(0, long.class, "voteId", true, "VOTE_ID");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Subject = new Property(3, String.class, "subject", false, "SUBJECT");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property EndTime = new Property(5, long.class, "endTime", false, "END_TIME");
        public final static Property CreatedTime = new Property(6, long.class, "createdTime", false, "CREATED_TIME");
        public final static Property IsAnonymous = new Property(7, boolean.class, "isAnonymous", false, "IS_ANONYMOUS");
        public final static Property IsShowResultToAtt = new Property(8, boolean.class, "isShowResultToAtt", false, "IS_SHOW_RESULT_TO_ATT");
        public final static Property IsForAll = new Property(9, boolean.class, "isForAll", false, "IS_FOR_ALL");
        public final static Property VoterCounts = new Property(10, long.class, "voterCounts", false, "VOTER_COUNTS");
        public final static Property VoteStatus = new Property(11, int.class, "voteStatus", false, "VOTE_STATUS");
        public final static Property UserStatus = new Property(12, int.class, "userStatus", false, "USER_STATUS");
        public final static Property OptType = new Property(13, int.class, "optType", false, "OPT_TYPE");
        public final static Property IsCreatorIncluded = new Property(14, boolean.class, "isCreatorIncluded", false, "IS_CREATOR_INCLUDED");
    }

    /**
     * Kept only so attachEntity can pass it to each entity. It stays null when the single-argument
     * constructor is used.
     */
    private DaoSession daoSession;


    /**
     * Builds a DAO without a session, so entities attached through it receive a null DaoSession.
     */
    public VoteEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public VoteEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement can run against a database that already has the
        // table without raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields are declared NOT NULL, while the four String fields allow NULL.
        // Booleans are stored as INTEGER 0 or 1. Reordering columns here requires the same change
        // in Properties, both bindValues methods and both readEntity methods.
        db.execSQL("CREATE TABLE " + constraint + "\"VOTE_ENTITY\" (" + //
                "\"VOTE_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: voteId
                "\"USER_ID\" TEXT," + // 1: userId
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"SUBJECT\" TEXT," + // 3: subject
                "\"CONTENT\" TEXT," + // 4: content
                "\"END_TIME\" INTEGER NOT NULL ," + // 5: endTime
                "\"CREATED_TIME\" INTEGER NOT NULL ," + // 6: createdTime
                "\"IS_ANONYMOUS\" INTEGER NOT NULL ," + // 7: isAnonymous
                "\"IS_SHOW_RESULT_TO_ATT\" INTEGER NOT NULL ," + // 8: isShowResultToAtt
                "\"IS_FOR_ALL\" INTEGER NOT NULL ," + // 9: isForAll
                "\"VOTER_COUNTS\" INTEGER NOT NULL ," + // 10: voterCounts
                "\"VOTE_STATUS\" INTEGER NOT NULL ," + // 11: voteStatus
                "\"USER_STATUS\" INTEGER NOT NULL ," + // 12: userStatus
                "\"OPT_TYPE\" INTEGER NOT NULL ," + // 13: optType
                "\"IS_CREATOR_INCLUDED\" INTEGER NOT NULL );"); // 14: isCreatorIncluded
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOTE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VoteEntity entity) {
        // Clearing first matters because a null string is skipped below. Without the clear, a
        // reused statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
        // voteId is always bound, so inserts supply the key explicitly rather than letting SQLite
        // choose one.
        stmt.bindLong(1, entity.getVoteId());
 
        String userId = entity.getUserId();
        // A null userId leaves parameter 2 unbound, so it is written as SQL NULL, which the
        // USER_ID column permits.
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(4, subject);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getEndTime());
        stmt.bindLong(7, entity.getCreatedTime());
        // Booleans become 1 or 0 here. readEntity turns them back into booleans with a non-zero
        // test.
        stmt.bindLong(8, entity.getIsAnonymous() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsShowResultToAtt() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsForAll() ? 1L: 0L);
        stmt.bindLong(11, entity.getVoterCounts());
        // The int fields voteStatus, userStatus and optType widen to long for binding, and
        // readEntity narrows them back with getInt.
        stmt.bindLong(12, entity.getVoteStatus());
        stmt.bindLong(13, entity.getUserStatus());
        stmt.bindLong(14, entity.getOptType());
        stmt.bindLong(15, entity.getIsCreatorIncluded() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VoteEntity entity) {
        // Same binding as the DatabaseStatement overload, for the Android SQLiteStatement path.
        // The two must stay identical, or rows written by either path will differ.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getVoteId());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(4, subject);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getEndTime());
        stmt.bindLong(7, entity.getCreatedTime());
        stmt.bindLong(8, entity.getIsAnonymous() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsShowResultToAtt() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsForAll() ? 1L: 0L);
        stmt.bindLong(11, entity.getVoterCounts());
        stmt.bindLong(12, entity.getVoteStatus());
        stmt.bindLong(13, entity.getUserStatus());
        stmt.bindLong(14, entity.getOptType());
        stmt.bindLong(15, entity.getIsCreatorIncluded() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(VoteEntity entity) {
        super.attachEntity(entity);
        // The entity receives this DAO's session after the base attach. The session is null if the
        // DAO was built without one.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block. The offset lets this DAO read its
        // columns when they do not start at column 0 of the cursor.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VoteEntity readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order exactly. Each String column is checked
        // with isNull so SQL NULL becomes Java null, while NOT NULL columns are read directly.
        VoteEntity entity = new VoteEntity( //
            cursor.getLong(offset + 0), // voteId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subject
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.getLong(offset + 5), // endTime
            cursor.getLong(offset + 6), // createdTime
            cursor.getShort(offset + 7) != 0, // isAnonymous
            cursor.getShort(offset + 8) != 0, // isShowResultToAtt
            cursor.getShort(offset + 9) != 0, // isForAll
            cursor.getLong(offset + 10), // voterCounts
            cursor.getInt(offset + 11), // voteStatus
            cursor.getInt(offset + 12), // userStatus
            cursor.getInt(offset + 13), // optType
            cursor.getShort(offset + 14) != 0 // isCreatorIncluded
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VoteEntity entity, int offset) {
        // Refills an existing instance in place, using the same offsets and conversions as the
        // constructor path above.
        entity.setVoteId(cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubject(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEndTime(cursor.getLong(offset + 5));
        entity.setCreatedTime(cursor.getLong(offset + 6));
        entity.setIsAnonymous(cursor.getShort(offset + 7) != 0);
        entity.setIsShowResultToAtt(cursor.getShort(offset + 8) != 0);
        entity.setIsForAll(cursor.getShort(offset + 9) != 0);
        entity.setVoterCounts(cursor.getLong(offset + 10));
        entity.setVoteStatus(cursor.getInt(offset + 11));
        entity.setUserStatus(cursor.getInt(offset + 12));
        entity.setOptType(cursor.getInt(offset + 13));
        entity.setIsCreatorIncluded(cursor.getShort(offset + 14) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VoteEntity entity, long rowId) {
        // Because VOTE_ID is an INTEGER PRIMARY KEY, SQLite uses it as the rowid. The rowId
        // returned by the insert therefore equals the voteId that was bound, and it is written
        // back to the entity.
        entity.setVoteId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VoteEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getVoteId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VoteEntity entity) {
        // This always throws. voteId is a primitive long with no absent state, so there is no null
        // test to perform.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the AbstractDao base class that VoteEntity rows may be updated in
        // place.
        return true;
    }
    
}

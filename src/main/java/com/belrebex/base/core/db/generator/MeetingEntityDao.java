/*
 * Maps MeetingEntity objects to and from rows of the MEETING_ENTITY SQLite table through the
 * greenDAO AbstractDao base class. Properties, the CREATE TABLE statement, both bindValues
 * overloads and both readEntity overloads all describe the same 44 columns in the same order.
 * Property ordinal n is bound as SQL parameter n + 1 and read from cursor column offset + n.
 * Columns backed by primitive Java types are declared NOT NULL, are bound unconditionally and are
 * read without a null check, while wrapper-typed columns are nullable throughout. Booleans are
 * stored as INTEGER 1 or 0.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.base.core.db.entity.MeetingEntity;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "MEETING_ENTITY".
 */
public class MeetingEntityDao extends AbstractDao<MeetingEntity, Long> {

    /**
     * Table name used in the SQL below; it must match the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "MEETING_ENTITY";

    /**
     * Properties of entity MeetingEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes (ordinal, Java type, field name, is primary key, column name); the
         * ordinal is the column's position in the table and the cursor offset used by readEntity.
         * Only MeetingId has the primary-key flag, and it maps to the "_id" column rather than a
         * MEETING_ID column. These constants can be used in greenDAO queries such as
         * Properties.OrgId.eq(value).
         */
        public final static Property MeetingId = new Property(0, Long.class, "meetingId", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property VoiceUrl = new Property(2, String.class, "voiceUrl", false, "VOICE_URL");
        public final static Property VoiceLength = new Property(3, Integer.class, "voiceLength", false, "VOICE_LENGTH");
        public final static Property VoiceWave = new Property(4, String.class, "voiceWave", false, "VOICE_WAVE");
        public final static Property Address = new Property(5, String.class, "address", false, "ADDRESS");
        public final static Property BeginTime = new Property(6, Long.class, "beginTime", false, "BEGIN_TIME");
        public final static Property EndTime = new Property(7, Long.class, "endTime", false, "END_TIME");
        public final static Property CreateTime = new Property(8, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property RemindMin = new Property(9, Integer.class, "remindMin", false, "REMIND_MIN");
        public final static Property RemindType = new Property(10, Integer.class, "remindType", false, "REMIND_TYPE");
        /**
         * A primitive boolean.class here, unlike the Boolean.class of PersonRemind, matches a NOT
         * NULL column, so the value is always bound and never read as null.
         */
        public final static Property IsVoiceRemind = new Property(11, boolean.class, "isVoiceRemind", false, "IS_VOICE_REMIND");
        public final static Property CreatorName = new Property(12, String.class, "creatorName", false, "CREATOR_NAME");
        public final static Property CreatorUid = new Property(13, String.class, "creatorUid", false, "CREATOR_UID");
        public final static Property Members = new Property(14, String.class, "members", false, "MEMBERS");
        public final static Property Recorders = new Property(15, String.class, "recorders", false, "RECORDERS");
        public final static Property Status = new Property(16, Integer.class, "status", false, "STATUS");
        public final static Property PersonStatus = new Property(17, Integer.class, "personStatus", false, "PERSON_STATUS");
        /**
         * Boolean.class wrapper: the column is nullable, so a null on the entity is stored as SQL
         * NULL and read back as null, not as false.
         */
        public final static Property PersonRemind = new Property(18, Boolean.class, "personRemind", false, "PERSON_REMIND");
        public final static Property PersonDelete = new Property(19, Boolean.class, "personDelete", false, "PERSON_DELETE");
        public final static Property SignModel = new Property(20, Integer.class, "signModel", false, "SIGN_MODEL");
        public final static Property IsSign = new Property(21, Boolean.class, "isSign", false, "IS_SIGN");
        public final static Property SignMemberList = new Property(22, String.class, "signMemberList", false, "SIGN_MEMBER_LIST");
        public final static Property UnsignMemberList = new Property(23, String.class, "unsignMemberList", false, "UNSIGN_MEMBER_LIST");
        public final static Property IsPushMail = new Property(24, boolean.class, "isPushMail", false, "IS_PUSH_MAIL");
        /**
         * From here on the int.class and long.class properties are all NOT NULL columns; a missing
         * value cannot be represented and reads back as the stored number.
         */
        public final static Property Comments = new Property(25, int.class, "comments", false, "COMMENTS");
        public final static Property Signs = new Property(26, int.class, "signs", false, "SIGNS");
        public final static Property RemindAgainTime = new Property(27, long.class, "remindAgainTime", false, "REMIND_AGAIN_TIME");
        public final static Property BigSignUped = new Property(28, boolean.class, "bigSignUped", false, "BIG_SIGN_UPED");
        public final static Property SignType = new Property(29, int.class, "signType", false, "SIGN_TYPE");
        public final static Property SignCode = new Property(30, String.class, "signCode", false, "SIGN_CODE");
        public final static Property MeetingRoomId = new Property(31, long.class, "meetingRoomId", false, "MEETING_ROOM_ID");
        public final static Property RoomOrgId = new Property(32, long.class, "roomOrgId", false, "ROOM_ORG_ID");
        public final static Property Attachments = new Property(33, String.class, "attachments", false, "ATTACHMENTS");
        public final static Property Minutes = new Property(34, String.class, "minutes", false, "MINUTES");
        public final static Property RoomAddrId = new Property(35, long.class, "roomAddrId", false, "ROOM_ADDR_ID");
        public final static Property RoomName = new Property(36, String.class, "roomName", false, "ROOM_NAME");
        public final static Property MeetNeed = new Property(37, boolean.class, "meetNeed", false, "MEET_NEED");
        public final static Property MeetNeedVO = new Property(38, String.class, "meetNeedVO", false, "MEET_NEED_VO");
        public final static Property OpenLeaveApprove = new Property(39, boolean.class, "openLeaveApprove", false, "OPEN_LEAVE_APPROVE");
        public final static Property OrgId = new Property(40, long.class, "orgId", false, "ORG_ID");
        public final static Property IsPermitOtherSign = new Property(41, int.class, "isPermitOtherSign", false, "IS_PERMIT_OTHER_SIGN");
        public final static Property MeetingType = new Property(42, String.class, "meetingType", false, "MEETING_TYPE");
        public final static Property MeetingTypeId = new Property(43, long.class, "meetingTypeId", false, "MEETING_TYPE_ID");
    }


    /**
     * Passes the DAO configuration, which carries the table and column metadata, straight to
     * AbstractDao.
     */
    public MeetingEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Same as above but also links the DAO to a DaoSession, which the base class keeps for
     * session-level operations.
     */
    public MeetingEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS
        // \"MEETING_ENTITY\"", so calling it on an existing table is a no-op instead of an SQL
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here is the contract for the rest of the class. The comment number on
        // each line is the Property ordinal, bindValues uses that number plus one and readEntity
        // uses offset plus that number. A new column must be added in the same position in all of
        // these places and in the MeetingEntity constructor. "_id" INTEGER PRIMARY KEY makes the
        // key an alias of SQLite's rowid, so a row inserted with a NULL key gets a fresh id.
        db.execSQL("CREATE TABLE " + constraint + "\"MEETING_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: meetingId
                "\"CONTENT\" TEXT," + // 1: content
                "\"VOICE_URL\" TEXT," + // 2: voiceUrl
                "\"VOICE_LENGTH\" INTEGER," + // 3: voiceLength
                "\"VOICE_WAVE\" TEXT," + // 4: voiceWave
                "\"ADDRESS\" TEXT," + // 5: address
                "\"BEGIN_TIME\" INTEGER," + // 6: beginTime
                "\"END_TIME\" INTEGER," + // 7: endTime
                "\"CREATE_TIME\" INTEGER," + // 8: createTime
                "\"REMIND_MIN\" INTEGER," + // 9: remindMin
                "\"REMIND_TYPE\" INTEGER," + // 10: remindType
                "\"IS_VOICE_REMIND\" INTEGER NOT NULL ," + // 11: isVoiceRemind
                "\"CREATOR_NAME\" TEXT," + // 12: creatorName
                "\"CREATOR_UID\" TEXT," + // 13: creatorUid
                "\"MEMBERS\" TEXT," + // 14: members
                "\"RECORDERS\" TEXT," + // 15: recorders
                "\"STATUS\" INTEGER," + // 16: status
                "\"PERSON_STATUS\" INTEGER," + // 17: personStatus
                "\"PERSON_REMIND\" INTEGER," + // 18: personRemind
                "\"PERSON_DELETE\" INTEGER," + // 19: personDelete
                "\"SIGN_MODEL\" INTEGER," + // 20: signModel
                "\"IS_SIGN\" INTEGER," + // 21: isSign
                "\"SIGN_MEMBER_LIST\" TEXT," + // 22: signMemberList
                "\"UNSIGN_MEMBER_LIST\" TEXT," + // 23: unsignMemberList
                "\"IS_PUSH_MAIL\" INTEGER NOT NULL ," + // 24: isPushMail
                "\"COMMENTS\" INTEGER NOT NULL ," + // 25: comments
                "\"SIGNS\" INTEGER NOT NULL ," + // 26: signs
                "\"REMIND_AGAIN_TIME\" INTEGER NOT NULL ," + // 27: remindAgainTime
                "\"BIG_SIGN_UPED\" INTEGER NOT NULL ," + // 28: bigSignUped
                "\"SIGN_TYPE\" INTEGER NOT NULL ," + // 29: signType
                "\"SIGN_CODE\" TEXT," + // 30: signCode
                "\"MEETING_ROOM_ID\" INTEGER NOT NULL ," + // 31: meetingRoomId
                "\"ROOM_ORG_ID\" INTEGER NOT NULL ," + // 32: roomOrgId
                "\"ATTACHMENTS\" TEXT," + // 33: attachments
                "\"MINUTES\" TEXT," + // 34: minutes
                "\"ROOM_ADDR_ID\" INTEGER NOT NULL ," + // 35: roomAddrId
                "\"ROOM_NAME\" TEXT," + // 36: roomName
                "\"MEET_NEED\" INTEGER NOT NULL ," + // 37: meetNeed
                "\"MEET_NEED_VO\" TEXT," + // 38: meetNeedVO
                "\"OPEN_LEAVE_APPROVE\" INTEGER NOT NULL ," + // 39: openLeaveApprove
                "\"ORG_ID\" INTEGER NOT NULL ," + // 40: orgId
                "\"IS_PERMIT_OTHER_SIGN\" INTEGER NOT NULL ," + // 41: isPermitOtherSign
                "\"MEETING_TYPE\" TEXT," + // 42: meetingType
                "\"MEETING_TYPE_ID\" INTEGER NOT NULL );"); // 43: meetingTypeId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail; with true
        // it becomes "DROP TABLE IF EXISTS \"MEETING_ENTITY\"" and succeeds either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEETING_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from one entity using greenDAO's
     * DatabaseStatement abstraction. The SQLiteStatement overload below does the same work and
     * must stay identical to it, index for index.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MeetingEntity entity) {
        // The base DAO reuses prepared statements, so earlier bindings must be cleared first.
        // Because clearing resets every parameter to NULL, a nullable field that is skipped below
        // is written as NULL rather than keeping the previous entity's value.
        stmt.clearBindings();

        // Ordinal 0 binds to parameter 1 because SQL parameters are 1-based. A null key leaves
        // parameter 1 NULL, and SQLite then assigns the rowid on insert.
        Long meetingId = entity.getMeetingId();
        if (meetingId != null) {
            stmt.bindLong(1, meetingId);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        String voiceUrl = entity.getVoiceUrl();
        if (voiceUrl != null) {
            stmt.bindString(3, voiceUrl);
        }

        // Integer values are unboxed and widened to long for bindLong; for example voiceLength 30
        // is bound as 30L into INTEGER column 4.
        Integer voiceLength = entity.getVoiceLength();
        if (voiceLength != null) {
            stmt.bindLong(4, voiceLength);
        }

        String voiceWave = entity.getVoiceWave();
        if (voiceWave != null) {
            stmt.bindString(5, voiceWave);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }

        Long beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.bindLong(7, beginTime);
        }

        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(8, endTime);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(9, createTime);
        }

        Integer remindMin = entity.getRemindMin();
        if (remindMin != null) {
            stmt.bindLong(10, remindMin);
        }

        Integer remindType = entity.getRemindType();
        if (remindType != null) {
            stmt.bindLong(11, remindType);
        }
        // NOT NULL boolean column: true binds 1L and false binds 0L, with no null check because
        // the getter returns a primitive.
        stmt.bindLong(12, entity.getIsVoiceRemind() ? 1L : 0L);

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

        String recorders = entity.getRecorders();
        if (recorders != null) {
            stmt.bindString(16, recorders);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(17, status);
        }

        Integer personStatus = entity.getPersonStatus();
        if (personStatus != null) {
            stmt.bindLong(18, personStatus);
        }

        // Nullable Boolean: null leaves parameter 19 as NULL from clearBindings, otherwise true
        // and false become 1L and 0L, so three states survive a round trip.
        Boolean personRemind = entity.getPersonRemind();
        if (personRemind != null) {
            stmt.bindLong(19, personRemind ? 1L : 0L);
        }

        Boolean personDelete = entity.getPersonDelete();
        if (personDelete != null) {
            stmt.bindLong(20, personDelete ? 1L : 0L);
        }

        Integer signModel = entity.getSignModel();
        if (signModel != null) {
            stmt.bindLong(21, signModel);
        }

        Boolean isSign = entity.getIsSign();
        if (isSign != null) {
            stmt.bindLong(22, isSign ? 1L : 0L);
        }

        String signMemberList = entity.getSignMemberList();
        if (signMemberList != null) {
            stmt.bindString(23, signMemberList);
        }

        String unsignMemberList = entity.getUnsignMemberList();
        if (unsignMemberList != null) {
            stmt.bindString(24, unsignMemberList);
        }
        // Parameters 25 to 30 are all NOT NULL columns backed by primitives, so each is bound on
        // every call whatever its value, including 0 and false.
        stmt.bindLong(25, entity.getIsPushMail() ? 1L : 0L);
        stmt.bindLong(26, entity.getComments());
        stmt.bindLong(27, entity.getSigns());
        // remindAgainTime is already a long and is bound as is, so a stored value keeps its full
        // 64-bit range.
        stmt.bindLong(28, entity.getRemindAgainTime());
        stmt.bindLong(29, entity.getBigSignUped() ? 1L : 0L);
        stmt.bindLong(30, entity.getSignType());

        String signCode = entity.getSignCode();
        if (signCode != null) {
            stmt.bindString(31, signCode);
        }
        // Primitive long ids such as meetingRoomId and roomOrgId have no null state; an unset
        // field is stored as 0, not NULL.
        stmt.bindLong(32, entity.getMeetingRoomId());
        stmt.bindLong(33, entity.getRoomOrgId());

        String attachments = entity.getAttachments();
        if (attachments != null) {
            stmt.bindString(34, attachments);
        }

        String minutes = entity.getMinutes();
        if (minutes != null) {
            stmt.bindString(35, minutes);
        }
        stmt.bindLong(36, entity.getRoomAddrId());

        String roomName = entity.getRoomName();
        if (roomName != null) {
            stmt.bindString(37, roomName);
        }
        stmt.bindLong(38, entity.getMeetNeed() ? 1L : 0L);

        String meetNeedVO = entity.getMeetNeedVO();
        if (meetNeedVO != null) {
            stmt.bindString(39, meetNeedVO);
        }
        stmt.bindLong(40, entity.getOpenLeaveApprove() ? 1L : 0L);
        stmt.bindLong(41, entity.getOrgId());
        stmt.bindLong(42, entity.getIsPermitOtherSign());

        String meetingType = entity.getMeetingType();
        if (meetingType != null) {
            stmt.bindString(43, meetingType);
        }
        // Last parameter: ordinal 43 goes to parameter 44, which matches the 44 columns of the
        // table. A count mismatch here would shift every later value or leave it unbound.
        stmt.bindLong(44, entity.getMeetingTypeId());
    }

    /**
     * Same binding as the DatabaseStatement overload but on Android's SQLiteStatement. It has the
     * same indices, null rules and boolean encoding, so any change to one overload must be made in
     * the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MeetingEntity entity) {
        // Clears the previous bindings so that skipped nullable fields become NULL here as well.
        stmt.clearBindings();

        Long meetingId = entity.getMeetingId();
        if (meetingId != null) {
            stmt.bindLong(1, meetingId);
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

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }

        Long beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.bindLong(7, beginTime);
        }

        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(8, endTime);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(9, createTime);
        }

        Integer remindMin = entity.getRemindMin();
        if (remindMin != null) {
            stmt.bindLong(10, remindMin);
        }

        Integer remindType = entity.getRemindType();
        if (remindType != null) {
            stmt.bindLong(11, remindType);
        }
        // Boolean column 12 is stored as 1L or 0L, as in the other overload.
        stmt.bindLong(12, entity.getIsVoiceRemind() ? 1L : 0L);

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

        String recorders = entity.getRecorders();
        if (recorders != null) {
            stmt.bindString(16, recorders);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(17, status);
        }

        Integer personStatus = entity.getPersonStatus();
        if (personStatus != null) {
            stmt.bindLong(18, personStatus);
        }

        Boolean personRemind = entity.getPersonRemind();
        if (personRemind != null) {
            stmt.bindLong(19, personRemind ? 1L : 0L);
        }

        Boolean personDelete = entity.getPersonDelete();
        if (personDelete != null) {
            stmt.bindLong(20, personDelete ? 1L : 0L);
        }

        Integer signModel = entity.getSignModel();
        if (signModel != null) {
            stmt.bindLong(21, signModel);
        }

        Boolean isSign = entity.getIsSign();
        if (isSign != null) {
            stmt.bindLong(22, isSign ? 1L : 0L);
        }

        String signMemberList = entity.getSignMemberList();
        if (signMemberList != null) {
            stmt.bindString(23, signMemberList);
        }

        String unsignMemberList = entity.getUnsignMemberList();
        if (unsignMemberList != null) {
            stmt.bindString(24, unsignMemberList);
        }
        // Start of the NOT NULL primitive group, bound without null checks as in the other
        // overload.
        stmt.bindLong(25, entity.getIsPushMail() ? 1L : 0L);
        stmt.bindLong(26, entity.getComments());
        stmt.bindLong(27, entity.getSigns());
        stmt.bindLong(28, entity.getRemindAgainTime());
        stmt.bindLong(29, entity.getBigSignUped() ? 1L : 0L);
        stmt.bindLong(30, entity.getSignType());

        String signCode = entity.getSignCode();
        if (signCode != null) {
            stmt.bindString(31, signCode);
        }
        stmt.bindLong(32, entity.getMeetingRoomId());
        stmt.bindLong(33, entity.getRoomOrgId());

        String attachments = entity.getAttachments();
        if (attachments != null) {
            stmt.bindString(34, attachments);
        }

        String minutes = entity.getMinutes();
        if (minutes != null) {
            stmt.bindString(35, minutes);
        }
        stmt.bindLong(36, entity.getRoomAddrId());

        String roomName = entity.getRoomName();
        if (roomName != null) {
            stmt.bindString(37, roomName);
        }
        stmt.bindLong(38, entity.getMeetNeed() ? 1L : 0L);

        String meetNeedVO = entity.getMeetNeedVO();
        if (meetNeedVO != null) {
            stmt.bindString(39, meetNeedVO);
        }
        stmt.bindLong(40, entity.getOpenLeaveApprove() ? 1L : 0L);
        stmt.bindLong(41, entity.getOrgId());
        stmt.bindLong(42, entity.getIsPermitOtherSign());

        String meetingType = entity.getMeetingType();
        if (meetingType != null) {
            stmt.bindString(43, meetingType);
        }
        // Parameter 44 holds meetingTypeId, the final column.
        stmt.bindLong(44, entity.getMeetingTypeId());
    }

    /**
     * Reads the primary key from cursor column offset + 0. A SQL NULL there yields a null key
     * rather than 0, so rows without an id stay distinguishable.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Called by the base DAO after an insert with the new row id. Because "_id" is the rowid
     * alias, rowId equals the stored key: an entity inserted with a null meetingId that SQLite
     * assigns 7 gets meetingId 7 and 7 is returned as its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(MeetingEntity entity, long rowId) {
        entity.setMeetingId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity or an entity with no meetingId, so callers can treat both as
     * having no key.
     */
    @Override
    public Long getKey(MeetingEntity entity) {
        if (entity != null) {
            return entity.getMeetingId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey this reads entity directly, so the caller must pass a non-null entity. It is
     * true only once a key has been set, either by the caller or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(MeetingEntity entity) {
        return entity.getMeetingId() != null;
    }

    /**
     * Returns a constant true. MeetingEntity has setters for every column, which the in-place
     * readEntity overload and updateKeyAfterInsert depend on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Builds a new entity from the cursor row starting at column offset. The offset allows the row
     * to sit after other columns, as in a join. The arguments are passed positionally, so their
     * order must match both the MeetingEntity constructor and the column ordinals.
     */
    @Override
    public MeetingEntity readEntity(Cursor cursor, int offset) {
        // Nullable columns use isNull to return null instead of 0 or false. Boolean columns read a
        // short and treat any nonzero value as true, so a stored 1 gives true and 0 gives false.
        // NOT NULL columns are read directly.
        MeetingEntity entity = new MeetingEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // meetingId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // voiceUrl
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // voiceLength
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // voiceWave
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // address
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // beginTime
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // endTime
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // createTime
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // remindMin
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // remindType
                cursor.getShort(offset + 11) != 0, // isVoiceRemind
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // creatorName
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // creatorUid
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // members
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // recorders
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // status
                cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // personStatus
                cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // personRemind
                cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // personDelete
                cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // signModel
                cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // isSign
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // signMemberList
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // unsignMemberList
                cursor.getShort(offset + 24) != 0, // isPushMail
                cursor.getInt(offset + 25), // comments
                cursor.getInt(offset + 26), // signs
                cursor.getLong(offset + 27), // remindAgainTime
                cursor.getShort(offset + 28) != 0, // bigSignUped
                cursor.getInt(offset + 29), // signType
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // signCode
                cursor.getLong(offset + 31), // meetingRoomId
                cursor.getLong(offset + 32), // roomOrgId
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // attachments
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // minutes
                cursor.getLong(offset + 35), // roomAddrId
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // roomName
                cursor.getShort(offset + 37) != 0, // meetNeed
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // meetNeedVO
                cursor.getShort(offset + 39) != 0, // openLeaveApprove
                cursor.getLong(offset + 40), // orgId
                cursor.getInt(offset + 41), // isPermitOtherSign
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // meetingType
                cursor.getLong(offset + 43) // meetingTypeId
        );
        // The new entity carries only the row's values; the key it holds came from column offset +
        // 0.
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the cursor row instead of allocating one.
     * It uses the same offsets and null rules as the constructor-based overload, and all 44 fields
     * are set, so no stale value survives from the entity's earlier state.
     */
    @Override
    public void readEntity(Cursor cursor, MeetingEntity entity, int offset) {
        // The key is overwritten too, so after this call the entity reflects the row's _id, or
        // null if that column is NULL.
        entity.setMeetingId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVoiceUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVoiceLength(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setVoiceWave(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBeginTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setEndTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setRemindMin(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setRemindType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        // NOT NULL boolean read: the short 1 becomes true and 0 becomes false, with no null branch
        // because the schema forbids NULL here.
        entity.setIsVoiceRemind(cursor.getShort(offset + 11) != 0);
        entity.setCreatorName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreatorUid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMembers(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRecorders(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setStatus(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setPersonStatus(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        // Nullable boolean read: SQL NULL gives null, otherwise a nonzero short gives true, which
        // keeps the three states that bindValues writes.
        entity.setPersonRemind(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setPersonDelete(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setSignModel(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setIsSign(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setSignMemberList(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setUnsignMemberList(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // From here the NOT NULL columns at ordinals 24 to 29 are read directly into primitive
        // setters, following the same order as in bindValues.
        entity.setIsPushMail(cursor.getShort(offset + 24) != 0);
        entity.setComments(cursor.getInt(offset + 25));
        entity.setSigns(cursor.getInt(offset + 26));
        entity.setRemindAgainTime(cursor.getLong(offset + 27));
        entity.setBigSignUped(cursor.getShort(offset + 28) != 0);
        entity.setSignType(cursor.getInt(offset + 29));
        entity.setSignCode(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // Primitive long ids are read directly with getLong; an id stored as 0 reads back as 0.
        entity.setMeetingRoomId(cursor.getLong(offset + 31));
        entity.setRoomOrgId(cursor.getLong(offset + 32));
        entity.setAttachments(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setMinutes(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setRoomAddrId(cursor.getLong(offset + 35));
        entity.setRoomName(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setMeetNeed(cursor.getShort(offset + 37) != 0);
        entity.setMeetNeedVO(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setOpenLeaveApprove(cursor.getShort(offset + 39) != 0);
        entity.setOrgId(cursor.getLong(offset + 40));
        entity.setIsPermitOtherSign(cursor.getInt(offset + 41));
        entity.setMeetingType(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        // Final column at offset + 43, meetingTypeId, read with getLong to match its NOT NULL
        // INTEGER declaration and long property type.
        entity.setMeetingTypeId(cursor.getLong(offset + 43));
    }
}

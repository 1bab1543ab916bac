package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.base.core.db.entity.MeetingEntity;

import org.greenrobot.greendao.a.c;
import org.greenrobot.greendao.a_2;
import org.greenrobot.greendao.f;

/**
 * DAO for table "MEETING_ENTITY".
 */
public class MeetingEntityDao extends a_2<MeetingEntity, Long> {

    /**
     * Quoted as "MEETING_ENTITY" in the create and drop statements. Renaming the table means
     * changing it here and in both of those.
     */
    public static final String TABLENAME = "MEETING_ENTITY";

    /**
     * Properties of entity MeetingEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 is the primary key and maps to "_id". The true flag marks it as the key. Every
         * other column is a non-key column named in upper snake case.
         */
        public final static f MeetingId = new f(0, Long.class, "meetingId", true, "_id");
        public final static f Content = new f(1, String.class, "content", false, "CONTENT");
        public final static f VoiceUrl = new f(2, String.class, "voiceUrl", false, "VOICE_URL");
        public final static f VoiceLength = new f(3, Integer.class, "voiceLength", false, "VOICE_LENGTH");
        public final static f VoiceWave = new f(4, String.class, "voiceWave", false, "VOICE_WAVE");
        public final static f Address = new f(5, String.class, "address", false, "ADDRESS");
        public final static f BeginTime = new f(6, Long.class, "beginTime", false, "BEGIN_TIME");
        public final static f EndTime = new f(7, Long.class, "endTime", false, "END_TIME");
        public final static f CreateTime = new f(8, Long.class, "createTime", false, "CREATE_TIME");
        public final static f RemindMin = new f(9, Integer.class, "remindMin", false, "REMIND_MIN");
        public final static f RemindType = new f(10, Integer.class, "remindType", false, "REMIND_TYPE");
        /**
         * Primitive types such as boolean, int and long mark NOT NULL columns. Wrapper types such
         * as Long, Integer and Boolean mark nullable ones. This split has to agree with
         * createTable and with the null checks in bindValues and readEntity.
         */
        public final static f IsVoiceRemind = new f(11, boolean.class, "isVoiceRemind", false, "IS_VOICE_REMIND");
        public final static f CreatorName = new f(12, String.class, "creatorName", false, "CREATOR_NAME");
        public final static f CreatorUid = new f(13, String.class, "creatorUid", false, "CREATOR_UID");
        public final static f Members = new f(14, String.class, "members", false, "MEMBERS");
        public final static f Recorders = new f(15, String.class, "recorders", false, "RECORDERS");
        public final static f Status = new f(16, Integer.class, "status", false, "STATUS");
        public final static f PersonStatus = new f(17, Integer.class, "personStatus", false, "PERSON_STATUS");
        public final static f PersonRemind = new f(18, Boolean.class, "personRemind", false, "PERSON_REMIND");
        public final static f PersonDelete = new f(19, Boolean.class, "personDelete", false, "PERSON_DELETE");
        public final static f SignModel = new f(20, Integer.class, "signModel", false, "SIGN_MODEL");
        public final static f IsSign = new f(21, Boolean.class, "isSign", false, "IS_SIGN");
        public final static f SignMemberList = new f(22, String.class, "signMemberList", false, "SIGN_MEMBER_LIST");
        public final static f UnsignMemberList = new f(23, String.class, "unsignMemberList", false, "UNSIGN_MEMBER_LIST");
        public final static f IsPushMail = new f(24, boolean.class, "isPushMail", false, "IS_PUSH_MAIL");
        public final static f Comments = new f(25, int.class, "comments", false, "COMMENTS");
        public final static f Signs = new f(26, int.class, "signs", false, "SIGNS");
        public final static f RemindAgainTime = new f(27, long.class, "remindAgainTime", false, "REMIND_AGAIN_TIME");
        public final static f BigSignUped = new f(28, boolean.class, "bigSignUped", false, "BIG_SIGN_UPED");
        public final static f SignType = new f(29, int.class, "signType", false, "SIGN_TYPE");
        public final static f SignCode = new f(30, String.class, "signCode", false, "SIGN_CODE");
        public final static f MeetingRoomId = new f(31, long.class, "meetingRoomId", false, "MEETING_ROOM_ID");
        public final static f RoomOrgId = new f(32, long.class, "roomOrgId", false, "ROOM_ORG_ID");
        public final static f Attachments = new f(33, String.class, "attachments", false, "ATTACHMENTS");
        public final static f Minutes = new f(34, String.class, "minutes", false, "MINUTES");
        public final static f RoomAddrId = new f(35, long.class, "roomAddrId", false, "ROOM_ADDR_ID");
        public final static f RoomName = new f(36, String.class, "roomName", false, "ROOM_NAME");
        public final static f MeetNeed = new f(37, boolean.class, "meetNeed", false, "MEET_NEED");
        public final static f MeetNeedVO = new f(38, String.class, "meetNeedVO", false, "MEET_NEED_VO");
        public final static f OpenLeaveApprove = new f(39, boolean.class, "openLeaveApprove", false, "OPEN_LEAVE_APPROVE");
        public final static f OrgId = new f(40, long.class, "orgId", false, "ORG_ID");
        public final static f IsPermitOtherSign = new f(41, int.class, "isPermitOtherSign", false, "IS_PERMIT_OTHER_SIGN");
        public final static f MeetingType = new f(42, String.class, "meetingType", false, "MEETING_TYPE");
        public final static f MeetingTypeId = new f(43, long.class, "meetingTypeId", false, "MEETING_TYPE_ID");
    }


    /**
     * The config supplies the table and column metadata. This constructor has no session, so
     * nothing here ties the DAO to a DaoSession.
     */
    public MeetingEntityDao(org.greenrobot.greendao.c.a_2 config) {
        super(config);
    }

    /**
     * Also links the DAO to the DaoSession it belongs to.
     */
    public MeetingEntityDao(org.greenrobot.greendao.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.a.a_2 db, boolean ifNotExists) {
        // With ifNotExists set, the statement becomes a no-op when the table is already there, so
        // it can run on every start. Without it, creating an existing table fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.a("CREATE TABLE " + constraint + "\"MEETING_ENTITY\" (" +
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
    public static void dropTable(org.greenrobot.greendao.a.a_2 db, boolean ifExists) {
        // With ifExists set, dropping a table that is absent does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEETING_ENTITY\"";
        db.a(sql);
    }

    @Override
    protected final void bindValues(c stmt, MeetingEntity entity) {
        // Clears every binding left from the last row first, because a null field is skipped
        // rather than bound. Without the clear, a skipped slot would keep the previous entity's
        // value instead of writing NULL.
        stmt.d();

        Long meetingId = entity.getMeetingId();
        if (meetingId != null) {
            // Bind slots are 1-based and equal the column index plus one. Here meetingId is column
            // 0 and slot 1, and meetingTypeId is column 43 and slot 44. Moving, inserting or
            // removing a column means shifting every later slot in both bindValues methods, in
            // both readEntity methods and in Properties.
            stmt.a(1, meetingId);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.a(2, content);
        }

        String voiceUrl = entity.getVoiceUrl();
        if (voiceUrl != null) {
            stmt.a(3, voiceUrl);
        }

        Integer voiceLength = entity.getVoiceLength();
        if (voiceLength != null) {
            stmt.a(4, voiceLength);
        }

        String voiceWave = entity.getVoiceWave();
        if (voiceWave != null) {
            stmt.a(5, voiceWave);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.a(6, address);
        }

        Long beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.a(7, beginTime);
        }

        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.a(8, endTime);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.a(9, createTime);
        }

        Integer remindMin = entity.getRemindMin();
        if (remindMin != null) {
            stmt.a(10, remindMin);
        }

        Integer remindType = entity.getRemindType();
        if (remindType != null) {
            stmt.a(11, remindType);
        }
        // A primitive boolean can't be null, so it is always bound as 1 or 0. That matches the NOT
        // NULL on IS_VOICE_REMIND, and readEntity reads it back as getShort != 0.
        stmt.a(12, entity.getIsVoiceRemind() ? 1L : 0L);

        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.a(13, creatorName);
        }

        String creatorUid = entity.getCreatorUid();
        if (creatorUid != null) {
            stmt.a(14, creatorUid);
        }

        String members = entity.getMembers();
        if (members != null) {
            stmt.a(15, members);
        }

        String recorders = entity.getRecorders();
        if (recorders != null) {
            stmt.a(16, recorders);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.a(17, status);
        }

        Integer personStatus = entity.getPersonStatus();
        if (personStatus != null) {
            stmt.a(18, personStatus);
        }

        Boolean personRemind = entity.getPersonRemind();
        if (personRemind != null) {
            // A Boolean wrapper is bound as 1 or 0 only when it is non-null. A null Boolean is
            // stored as NULL and comes back as null, not false, so three states survive a round
            // trip.
            stmt.a(19, personRemind ? 1L : 0L);
        }

        Boolean personDelete = entity.getPersonDelete();
        if (personDelete != null) {
            stmt.a(20, personDelete ? 1L : 0L);
        }

        Integer signModel = entity.getSignModel();
        if (signModel != null) {
            stmt.a(21, signModel);
        }

        Boolean isSign = entity.getIsSign();
        if (isSign != null) {
            stmt.a(22, isSign ? 1L : 0L);
        }

        String signMemberList = entity.getSignMemberList();
        if (signMemberList != null) {
            stmt.a(23, signMemberList);
        }

        String unsignMemberList = entity.getUnsignMemberList();
        if (unsignMemberList != null) {
            stmt.a(24, unsignMemberList);
        }
        // From here on, primitive fields are bound without a null check. Each matches a NOT NULL
        // column in createTime, so the getters must return primitives. Turning one into a wrapper
        // would need a null check here and a nullable column.
        stmt.a(25, entity.getIsPushMail() ? 1L : 0L);
        stmt.a(26, entity.getComments());
        stmt.a(27, entity.getSigns());
        stmt.a(28, entity.getRemindAgainTime());
        stmt.a(29, entity.getBigSignUped() ? 1L : 0L);
        stmt.a(30, entity.getSignType());

        String signCode = entity.getSignCode();
        if (signCode != null) {
            stmt.a(31, signCode);
        }
        stmt.a(32, entity.getMeetingRoomId());
        stmt.a(33, entity.getRoomOrgId());

        String attachments = entity.getAttachments();
        if (attachments != null) {
            stmt.a(34, attachments);
        }

        String minutes = entity.getMinutes();
        if (minutes != null) {
            stmt.a(35, minutes);
        }
        stmt.a(36, entity.getRoomAddrId());

        String roomName = entity.getRoomName();
        if (roomName != null) {
            stmt.a(37, roomName);
        }
        stmt.a(38, entity.getMeetNeed() ? 1L : 0L);

        String meetNeedVO = entity.getMeetNeedVO();
        if (meetNeedVO != null) {
            stmt.a(39, meetNeedVO);
        }
        stmt.a(40, entity.getOpenLeaveApprove() ? 1L : 0L);
        stmt.a(41, entity.getOrgId());
        stmt.a(42, entity.getIsPermitOtherSign());

        String meetingType = entity.getMeetingType();
        if (meetingType != null) {
            stmt.a(43, meetingType);
        }
        stmt.a(44, entity.getMeetingTypeId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MeetingEntity entity) {
        // Clears every binding left from the last row first, because a null field is skipped
        // rather than bound. Without the clear, a skipped slot would keep the previous entity's
        // value instead of writing NULL.
        stmt.clearBindings();

        Long meetingId = entity.getMeetingId();
        if (meetingId != null) {
            // The key is bound only when set. When it is null the slot stays NULL, so SQLite
            // assigns the INTEGER PRIMARY KEY itself, and updateKeyAfterInsert then stores that
            // row id on the entity.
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
        stmt.bindLong(44, entity.getMeetingTypeId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 at the given offset. It is null only if the row's key is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(MeetingEntity entity, long rowId) {
        // Writes the row id SQLite returned back onto the entity. After that, hasKey is true and
        // later updates and deletes find this row.
        entity.setMeetingId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MeetingEntity entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getMeetingId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MeetingEntity entity) {
        // Unlike getKey, this does not guard against a null entity and will throw on one.
        return entity.getMeetingId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, so existing rows can be updated through this DAO and refreshed in place by
        // the second readEntity.
        return true;
    }

    @Override
    public MeetingEntity readEntity(Cursor cursor, int offset) {
        // Reads columns in the same order as Properties and createTable, relative to offset. The
        // offset lets a joined query place this entity's columns after other ones. The argument
        // order must match the MeetingEntity constructor exactly. Several neighbours share a Java
        // type, such as the String columns 1, 2, 4 and 5, so a swap would still compile and
        // silently mix up fields.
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
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MeetingEntity entity, int offset) {
        // Fills an existing entity with the same column mapping as the constructor-based
        // readEntity. Any column change has to be made in both places.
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
        entity.setIsVoiceRemind(cursor.getShort(offset + 11) != 0);
        entity.setCreatorName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreatorUid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMembers(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRecorders(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setStatus(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setPersonStatus(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setPersonRemind(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setPersonDelete(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setSignModel(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setIsSign(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setSignMemberList(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setUnsignMemberList(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIsPushMail(cursor.getShort(offset + 24) != 0);
        entity.setComments(cursor.getInt(offset + 25));
        entity.setSigns(cursor.getInt(offset + 26));
        entity.setRemindAgainTime(cursor.getLong(offset + 27));
        entity.setBigSignUped(cursor.getShort(offset + 28) != 0);
        entity.setSignType(cursor.getInt(offset + 29));
        entity.setSignCode(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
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
        entity.setMeetingTypeId(cursor.getLong(offset + 43));
    }
}

/*
 * Maps GroupSpaceFileEntity objects to the GROUP_SPACE_FILE_ENTITY table through greenDAO's
 * AbstractDao. The key, the numeric columns and the two flags are primitive fields in NOT NULL
 * columns, so bindValues always binds them and readEntity reads them without null checks. Only the
 * seven text columns can be NULL. bindValues writes by 1-based parameter index and readEntity
 * reads by 0-based offset, both in Properties order. No session is stored here, so unlike
 * GroupMessageDao, loaded entities are not given one.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.base.core.db.entity.GroupSpaceFileEntity;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "GROUP_SPACE_FILE_ENTITY".
 */
public class GroupSpaceFileEntityDao extends AbstractDao<GroupSpaceFileEntity, Long> {

    /**
     * dropTable and createTable repeat this name as a literal in their SQL rather than reading the
     * constant.
     */
    public static final String TABLENAME = "GROUP_SPACE_FILE_ENTITY";

    /**
     * Properties of entity GroupSpaceFileEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id and typed as a primitive long, so it is never null.
         * bindValues always binds it, so an entity whose id is still 0 is written with _id 0
         * rather than a generated id.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property DirId = new Property(1, long.class, "dirId", false, "DIR_ID");
        public final static Property FileSize = new Property(2, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
        public final static Property GroupId = new Property(4, long.class, "groupId", false, "GROUP_ID");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property MimeType = new Property(6, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property Hashval = new Property(7, String.class, "hashval", false, "HASHVAL");
        public final static Property Uid = new Property(8, String.class, "uid", false, "UID");
        public final static Property UserName = new Property(9, String.class, "userName", false, "USER_NAME");
        /**
         * Status is a primitive int in a NOT NULL column, so an entity always carries some value;
         * an unset field is stored as 0.
         */
        public final static Property Status = new Property(10, int.class, "status", false, "STATUS");
        public final static Property UploadUrl = new Property(11, String.class, "uploadUrl", false, "UPLOAD_URL");
        public final static Property LocalPath = new Property(12, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property CurrentSize = new Property(13, long.class, "currentSize", false, "CURRENT_SIZE");
        /**
         * IsDir and SendMsg are primitive booleans, stored as 1 or 0 in NOT NULL columns.
         */
        public final static Property IsDir = new Property(14, boolean.class, "isDir", false, "IS_DIR");
        public final static Property SendMsg = new Property(15, boolean.class, "sendMsg", false, "SEND_MSG");
    }


    public GroupSpaceFileEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * The session goes only to the base class. No field keeps it and attachEntity is not
     * overridden, so entities of this type never receive it from this DAO.
     */
    public GroupSpaceFileEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix applies to both the table and its unique index, so a repeated call with
        // ifNotExists true skips both.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The NOT NULL columns are exactly the primitive fields, and the TEXT columns are the
        // String fields. The unique index created next covers GROUP_ID, DIR_ID, _id and IS_DIR in
        // that order, so lookups that filter by group, or by group and directory, can use its
        // leading columns.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_SPACE_FILE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"DIR_ID\" INTEGER NOT NULL ," + // 1: dirId
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 2: fileSize
                "\"TIME\" INTEGER NOT NULL ," + // 3: time
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 4: groupId
                "\"NAME\" TEXT," + // 5: name
                "\"MIME_TYPE\" TEXT," + // 6: mimeType
                "\"HASHVAL\" TEXT," + // 7: hashval
                "\"UID\" TEXT," + // 8: uid
                "\"USER_NAME\" TEXT," + // 9: userName
                "\"STATUS\" INTEGER NOT NULL ," + // 10: status
                "\"UPLOAD_URL\" TEXT," + // 11: uploadUrl
                "\"LOCAL_PATH\" TEXT," + // 12: localPath
                "\"CURRENT_SIZE\" INTEGER NOT NULL ," + // 13: currentSize
                "\"IS_DIR\" INTEGER NOT NULL ," + // 14: isDir
                "\"SEND_MSG\" INTEGER NOT NULL );"); // 15: sendMsg
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint +
                "IDX_GROUP_SPACE_FILE_ENTITY_GROUP_ID_DIR_ID__id_IS_DIR" +
                " ON \"GROUP_SPACE_FILE_ENTITY\"" +
                " (\"GROUP_ID\" ASC,\"DIR_ID\" ASC,\"_id\" ASC,\"IS_DIR\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite raise an error through
        // execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_SPACE_FILE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupSpaceFileEntity entity) {
        // Only the seven String parameters can be skipped. Clearing stops a reused statement from
        // keeping, for example, the previous row's uploadUrl in slot 12 when the current one is
        // null.
        stmt.clearBindings();
        // Parameters 1 to 5 always receive a value because their getters return primitives,
        // matching the NOT NULL columns.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getDirId());
        stmt.bindLong(3, entity.getFileSize());
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getGroupId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(7, mimeType);
        }

        String hashval = entity.getHashval();
        if (hashval != null) {
            stmt.bindString(8, hashval);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(9, uid);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(10, userName);
        }
        // status is bound unconditionally, even when it is 0.
        stmt.bindLong(11, entity.getStatus());

        String uploadUrl = entity.getUploadUrl();
        if (uploadUrl != null) {
            stmt.bindString(12, uploadUrl);
        }

        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(13, localPath);
        }
        stmt.bindLong(14, entity.getCurrentSize());
        // Both flags are stored as 1 for true and 0 for false, and readEntity maps any non-zero
        // value back to true.
        stmt.bindLong(15, entity.getIsDir() ? 1L : 0L);
        stmt.bindLong(16, entity.getSendMsg() ? 1L : 0L);
    }

    /**
     * This mirrors the DatabaseStatement overload for Android's SQLiteStatement. Both overloads
     * must keep identical indexes and order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupSpaceFileEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getDirId());
        stmt.bindLong(3, entity.getFileSize());
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getGroupId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(7, mimeType);
        }

        String hashval = entity.getHashval();
        if (hashval != null) {
            stmt.bindString(8, hashval);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(9, uid);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(10, userName);
        }
        stmt.bindLong(11, entity.getStatus());

        String uploadUrl = entity.getUploadUrl();
        if (uploadUrl != null) {
            stmt.bindString(12, uploadUrl);
        }

        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(13, localPath);
        }
        stmt.bindLong(14, entity.getCurrentSize());
        stmt.bindLong(15, entity.getIsDir() ? 1L : 0L);
        stmt.bindLong(16, entity.getSendMsg() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read with no null check because _id is NOT NULL. Boxing the result means the
        // returned Long is never null for a row of this table.
        return cursor.getLong(offset + 0);
    }

    @Override
    public GroupSpaceFileEntity readEntity(Cursor cursor, int offset) {
        // offset is the position of _id in the cursor. For example, with offset 2, status is read
        // from column 12. Primitive fields skip isNull because their columns are NOT NULL, and
        // only the String fields map NULL to null.
        GroupSpaceFileEntity entity = new GroupSpaceFileEntity(
                cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // dirId
                cursor.getLong(offset + 2), // fileSize
                cursor.getLong(offset + 3), // time
                cursor.getLong(offset + 4), // groupId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mimeType
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // hashval
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // uid
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userName
                cursor.getInt(offset + 10), // status
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // uploadUrl
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // localPath
                cursor.getLong(offset + 13), // currentSize
                cursor.getShort(offset + 14) != 0, // isDir
                cursor.getShort(offset + 15) != 0 // sendMsg
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupSpaceFileEntity entity, int offset) {
        // This is the in-place refresh overload. Every field is overwritten, with the same null
        // rules as the constructing overload.
        entity.setId(cursor.getLong(offset + 0));
        entity.setDirId(cursor.getLong(offset + 1));
        entity.setFileSize(cursor.getLong(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
        entity.setGroupId(cursor.getLong(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMimeType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHashval(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
        entity.setUploadUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLocalPath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCurrentSize(cursor.getLong(offset + 13));
        entity.setIsDir(cursor.getShort(offset + 14) != 0);
        entity.setSendMsg(cursor.getShort(offset + 15) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(GroupSpaceFileEntity entity, long rowId) {
        // The id returned by the insert replaces whatever id the entity held, for example 0 for an
        // entity that was never saved.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupSpaceFileEntity entity) {
        // A null entity returns null. Otherwise the primitive id is boxed, so the result is never
        // null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Every call throws, so no caller can use hasKey to tell a saved entity of this type from an
     * unsaved one.
     */
    @Override
    public boolean hasKey(GroupSpaceFileEntity entity) {
        // The key is a primitive long, so there is no null state to check.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the in-place readEntity overload to overwrite an existing entity's
        // fields.
        return true;
    }

}

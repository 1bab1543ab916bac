/*
 * Maps DiskFileEntity objects to the DISK_FILE_ENTITY SQLite table for greenDAO. Each field's
 * ordinal in Properties fixes its column position in createTable, its bind index minus one in the
 * two identical bindValues overloads, and its offset in readKey and both readEntity methods, so
 * all of these must change together. Nine fields are primitives stored in NOT NULL columns and are
 * always bound. The object-typed fields are bound only when non-null and come back as null from
 * NULL columns. After an insert, updateKeyAfterInsert writes the new row id into the entity, and
 * unlike DepartmentDao no session is stored or attached.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.base.core.db.entity.DiskFileEntity;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "DISK_FILE_ENTITY".
 */
public class DiskFileEntityDao extends AbstractDao<DiskFileEntity, Long> {

    /**
     * createTable and dropTable write this table name out literally, so a rename must touch them
     * too.
     */
    public static final String TABLENAME = "DISK_FILE_ENTITY";

    /**
     * Properties of entity DiskFileEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 22 in column order, and only Id is marked as the primary key,
         * mapped to "_id". Example: Key has ordinal 18, so it is bound at index 19 and read at
         * offset + 18.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileId = new Property(1, String.class, "fileId", false, "FILE_ID");
        /**
         * The properties typed with primitive int or long map to NOT NULL columns: state,
         * fileSize, createdTime, updatedTime, progress, fileType, fromOrgId, shareId and orgId.
         * The rest are object types and may be NULL.
         */
        public final static Property State = new Property(2, int.class, "state", false, "STATE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property FileSize = new Property(4, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property MimeType = new Property(5, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property ParentDirId = new Property(6, String.class, "parentDirId", false, "PARENT_DIR_ID");
        public final static Property Path = new Property(7, String.class, "path", false, "PATH");
        public final static Property CreatedTime = new Property(8, long.class, "createdTime", false, "CREATED_TIME");
        public final static Property UpdatedTime = new Property(9, long.class, "updatedTime", false, "UPDATED_TIME");
        public final static Property Type = new Property(10, String.class, "type", false, "TYPE");
        public final static Property Progress = new Property(11, int.class, "progress", false, "PROGRESS");
        public final static Property DownloadUrl = new Property(12, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property UploadPath = new Property(13, String.class, "uploadPath", false, "UPLOAD_PATH");
        public final static Property FileType = new Property(14, int.class, "fileType", false, "FILE_TYPE");
        public final static Property FromOrgId = new Property(15, long.class, "fromOrgId", false, "FROM_ORG_ID");
        public final static Property FromUserId = new Property(16, String.class, "fromUserId", false, "FROM_USER_ID");
        public final static Property FromUserName = new Property(17, String.class, "fromUserName", false, "FROM_USER_NAME");
        public final static Property Key = new Property(18, String.class, "key", false, "KEY");
        public final static Property ThumbUrl = new Property(19, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property ToUser = new Property(20, String.class, "toUser", false, "TO_USER");
        public final static Property ShareId = new Property(21, long.class, "shareId", false, "SHARE_ID");
        /**
         * OrgId has the last ordinal, 22, which matches parameter 23, the highest index bound in
         * bindValues.
         */
        public final static Property OrgId = new Property(22, long.class, "orgId", false, "ORG_ID");
    }


    /**
     * This constructor keeps no session.
     */
    public DiskFileEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * The session goes only to the base class, since this DAO has no attachEntity override that
     * would use it.
     */
    public DiskFileEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The prefix is used for both the table and the index, so with ifNotExists a second call
        // does nothing. Without it, SQLite reports an error for an existing table or index.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the rowid. An id freed
        // by deleting the row with the largest id can be handed out again. A non-null id bound by
        // bindValues is stored as given.
        db.execSQL("CREATE TABLE " + constraint + "\"DISK_FILE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILE_ID\" TEXT," + // 1: fileId
                "\"STATE\" INTEGER NOT NULL ," + // 2: state
                "\"NAME\" TEXT," + // 3: name
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 4: fileSize
                "\"MIME_TYPE\" TEXT," + // 5: mimeType
                "\"PARENT_DIR_ID\" TEXT," + // 6: parentDirId
                "\"PATH\" TEXT," + // 7: path
                "\"CREATED_TIME\" INTEGER NOT NULL ," + // 8: createdTime
                "\"UPDATED_TIME\" INTEGER NOT NULL ," + // 9: updatedTime
                "\"TYPE\" TEXT," + // 10: type
                "\"PROGRESS\" INTEGER NOT NULL ," + // 11: progress
                "\"DOWNLOAD_URL\" TEXT," + // 12: downloadUrl
                "\"UPLOAD_PATH\" TEXT," + // 13: uploadPath
                "\"FILE_TYPE\" INTEGER NOT NULL ," + // 14: fileType
                "\"FROM_ORG_ID\" INTEGER NOT NULL ," + // 15: fromOrgId
                "\"FROM_USER_ID\" TEXT," + // 16: fromUserId
                "\"FROM_USER_NAME\" TEXT," + // 17: fromUserName
                "\"KEY\" TEXT," + // 18: key
                "\"THUMB_URL\" TEXT," + // 19: thumbUrl
                "\"TO_USER\" TEXT," + // 20: toUser
                "\"SHARE_ID\" INTEGER NOT NULL ," + // 21: shareId
                "\"ORG_ID\" INTEGER NOT NULL );"); // 22: orgId
        // Only one row may exist for each combination of FILE_ID, TYPE, FILE_TYPE and ORG_ID, and
        // a second insert with the same four values fails with a constraint error. So the same
        // file id can appear once for each type, file type and organisation. Rows with NULL
        // FILE_ID or TYPE never conflict, because SQLite treats NULLs as distinct here.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DISK_FILE_ENTITY_FILE_ID_TYPE_FILE_TYPE_ORG_ID ON \"DISK_FILE_ENTITY\"" +
                " (\"FILE_ID\" ASC,\"TYPE\" ASC,\"FILE_TYPE\" ASC,\"ORG_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // The table's index is dropped with it, so createTable must run again before the table is
        // used.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DISK_FILE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DiskFileEntity entity) {
        // Clearing first is needed because the statement is reused. Any nullable field skipped
        // below would otherwise keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // Leaving parameter 1 NULL when id is null lets SQLite choose the id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(2, fileId);
        }
        // Primitive fields are bound unconditionally, so a default 0 is stored rather than NULL,
        // which matches the NOT NULL column.
        stmt.bindLong(3, entity.getState());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        // fileSize is a long and is stored as an SQLite INTEGER.
        stmt.bindLong(5, entity.getFileSize());
 
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(6, mimeType);
        }
 
        String parentDirId = entity.getParentDirId();
        if (parentDirId != null) {
            stmt.bindString(7, parentDirId);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(8, path);
        }
        // createdTime and updatedTime are stored as raw long values, with no conversion here.
        stmt.bindLong(9, entity.getCreatedTime());
        stmt.bindLong(10, entity.getUpdatedTime());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }
        stmt.bindLong(12, entity.getProgress());
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(13, downloadUrl);
        }
 
        String uploadPath = entity.getUploadPath();
        if (uploadPath != null) {
            stmt.bindString(14, uploadPath);
        }
        // fileType is an int that bindLong widens to long.
        stmt.bindLong(15, entity.getFileType());
        stmt.bindLong(16, entity.getFromOrgId());
 
        String fromUserId = entity.getFromUserId();
        if (fromUserId != null) {
            stmt.bindString(17, fromUserId);
        }
 
        String fromUserName = entity.getFromUserName();
        if (fromUserName != null) {
            stmt.bindString(18, fromUserName);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(19, key);
        }
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(20, thumbUrl);
        }
 
        String toUser = entity.getToUser();
        if (toUser != null) {
            stmt.bindString(21, toUser);
        }
        // These last two bindings fill parameters 22 and 23, the final columns. The parameters
        // bound here run from 1 to 23, matching the 23 columns of the table.
        stmt.bindLong(22, entity.getShareId());
        stmt.bindLong(23, entity.getOrgId());
    }

    /**
     * This mirrors the overload above for Android's SQLiteStatement, so any change to indexes or
     * null checks must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DiskFileEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(2, fileId);
        }
        stmt.bindLong(3, entity.getState());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getFileSize());
 
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(6, mimeType);
        }
 
        String parentDirId = entity.getParentDirId();
        if (parentDirId != null) {
            stmt.bindString(7, parentDirId);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(8, path);
        }
        stmt.bindLong(9, entity.getCreatedTime());
        stmt.bindLong(10, entity.getUpdatedTime());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }
        stmt.bindLong(12, entity.getProgress());
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(13, downloadUrl);
        }
 
        String uploadPath = entity.getUploadPath();
        if (uploadPath != null) {
            stmt.bindString(14, uploadPath);
        }
        stmt.bindLong(15, entity.getFileType());
        stmt.bindLong(16, entity.getFromOrgId());
 
        String fromUserId = entity.getFromUserId();
        if (fromUserId != null) {
            stmt.bindString(17, fromUserId);
        }
 
        String fromUserName = entity.getFromUserName();
        if (fromUserName != null) {
            stmt.bindString(18, fromUserName);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(19, key);
        }
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(20, thumbUrl);
        }
 
        String toUser = entity.getToUser();
        if (toUser != null) {
            stmt.bindString(21, toUser);
        }
        stmt.bindLong(22, entity.getShareId());
        stmt.bindLong(23, entity.getOrgId());
    }

    /**
     * The key sits at the first of this entity's columns. Offset is nonzero when other columns
     * come first in the cursor.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Each argument reads column offset + ordinal; for example, with offset 2, fileType is read
     * from column 16. Nullable columns are checked with isNull, and the NOT NULL primitive columns
     * are read directly with getInt or getLong.
     */
    @Override
    public DiskFileEntity readEntity(Cursor cursor, int offset) {
        DiskFileEntity entity = new DiskFileEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileId
            cursor.getInt(offset + 2), // state
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.getLong(offset + 4), // fileSize
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mimeType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // parentDirId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // path
            cursor.getLong(offset + 8), // createdTime
            cursor.getLong(offset + 9), // updatedTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // type
            cursor.getInt(offset + 11), // progress
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // downloadUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // uploadPath
            cursor.getInt(offset + 14), // fileType
            cursor.getLong(offset + 15), // fromOrgId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // fromUserId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // fromUserName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // key
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // thumbUrl
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // toUser
            cursor.getLong(offset + 21), // shareId
            cursor.getLong(offset + 22) // orgId
        );
        return entity;
    }
     
    /**
     * This refills an existing instance in place and sets object fields to null where the row has
     * NULL, so no stale values survive a reload.
     */
    @Override
    public void readEntity(Cursor cursor, DiskFileEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setState(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileSize(cursor.getLong(offset + 4));
        entity.setMimeType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setParentDirId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreatedTime(cursor.getLong(offset + 8));
        entity.setUpdatedTime(cursor.getLong(offset + 9));
        // type is a String here while fileType is an int, and both take part in the unique index.
        entity.setType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setProgress(cursor.getInt(offset + 11));
        entity.setDownloadUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUploadPath(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFileType(cursor.getInt(offset + 14));
        entity.setFromOrgId(cursor.getLong(offset + 15));
        entity.setFromUserId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFromUserName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setKey(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setThumbUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setToUser(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setShareId(cursor.getLong(offset + 21));
        entity.setOrgId(cursor.getLong(offset + 22));
     }
    
    /**
     * The rowid returned by the insert equals _id, because INTEGER PRIMARY KEY aliases it. It is
     * written back so the entity carries its key for later updates or deletes.
     */
    @Override
    protected final Long updateKeyAfterInsert(DiskFileEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key rather than an exception.
     */
    @Override
    public Long getKey(DiskFileEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * This dereferences entity, so the caller must pass a non-null one. It returns true only once
     * an id is set, either by the caller or by updateKeyAfterInsert.
     */
    @Override 
    public boolean hasKey(DiskFileEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows update calls for this entity type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

/*
 * Maps CloudDiskFileEntity objects to rows of the CLOUD_DISK_FILE_ENTITY SQLite table for
 * greenDAO's AbstractDao, which drives the insert, load and update calls. createTable builds the
 * 21-column table plus a unique index over FILE_ID, SHARE_ID, SHARE_TYPE, ORG_ID and IS_DIR, and
 * dropTable removes it. On writes, the bindValues overloads copy fields into statement parameters
 * 1 to 21. On reads, readEntity turns cursor columns offset to offset+20 back into fields. Both
 * follow the Properties ordinals and the CREATE TABLE column list, so all of these must change
 * together. After an insert, updateKeyAfterInsert stores the new row id in the entity.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.base.core.db.entity.CloudDiskFileEntity;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "CLOUD_DISK_FILE_ENTITY".
*/
public class CloudDiskFileEntityDao extends AbstractDao<CloudDiskFileEntity, Long> {

    /**
     * Must match the table name written into the createTable and dropTable SQL strings.
     */
    public static final String TABLENAME = "CLOUD_DISK_FILE_ENTITY";

    /**
     * Properties of entity CloudDiskFileEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor column index relative to offset and one less than the
         * bind index, so Id is column offset+0 and statement parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive Java types here correspond to NOT NULL columns, while String fields map to
         * columns that may hold NULL.
         */
        public final static Property FileId = new Property(1, long.class, "fileId", false, "FILE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property ParentId = new Property(3, long.class, "parentId", false, "PARENT_ID");
        public final static Property ShareId = new Property(4, long.class, "shareId", false, "SHARE_ID");
        public final static Property ShareType = new Property(5, int.class, "shareType", false, "SHARE_TYPE");
        public final static Property Time = new Property(6, long.class, "time", false, "TIME");
        public final static Property ThumbUrl = new Property(7, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property DownloadUrl = new Property(8, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property UploadUrl = new Property(9, String.class, "uploadUrl", false, "UPLOAD_URL");
        /**
         * Declared boolean but kept in an INTEGER column that holds 1 or 0.
         */
        public final static Property IsDir = new Property(10, boolean.class, "isDir", false, "IS_DIR");
        public final static Property Md5 = new Property(11, String.class, "md5", false, "MD5");
        public final static Property OrgId = new Property(12, long.class, "orgId", false, "ORG_ID");
        public final static Property Total = new Property(13, long.class, "total", false, "TOTAL");
        public final static Property UploadSize = new Property(14, long.class, "uploadSize", false, "UPLOAD_SIZE");
        public final static Property Uid = new Property(15, String.class, "uid", false, "UID");
        public final static Property UserName = new Property(16, String.class, "userName", false, "USER_NAME");
        public final static Property MimeType = new Property(17, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property Status = new Property(18, int.class, "status", false, "STATUS");
        public final static Property LocalPath = new Property(19, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property SafeOptType = new Property(20, int.class, "safeOptType", false, "SAFE_OPT_TYPE");
    }


    public CloudDiskFileEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * This variant ties the DAO to the DaoSession passed in, alongside the table configuration.
     */
    public CloudDiskFileEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix is applied to the index statement too. Calling with true on an existing
        // schema therefore changes nothing, while false makes SQLite fail if the table or index
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with _id left NULL gets a
        // new rowid. The unique index created next rejects a second row with equal FILE_ID,
        // SHARE_ID, SHARE_TYPE, ORG_ID and IS_DIR. For example, file 7 in share 2, type 1, org 3
        // may exist once with IS_DIR 0 and once with IS_DIR 1, but not twice with IS_DIR 0.
        db.execSQL("CREATE TABLE " + constraint + "\"CLOUD_DISK_FILE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_ID\" INTEGER NOT NULL ," + // 1: fileId
                "\"NAME\" TEXT," + // 2: name
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 3: parentId
                "\"SHARE_ID\" INTEGER NOT NULL ," + // 4: shareId
                "\"SHARE_TYPE\" INTEGER NOT NULL ," + // 5: shareType
                "\"TIME\" INTEGER NOT NULL ," + // 6: time
                "\"THUMB_URL\" TEXT," + // 7: thumbUrl
                "\"DOWNLOAD_URL\" TEXT," + // 8: downloadUrl
                "\"UPLOAD_URL\" TEXT," + // 9: uploadUrl
                "\"IS_DIR\" INTEGER NOT NULL ," + // 10: isDir
                "\"MD5\" TEXT," + // 11: md5
                "\"ORG_ID\" INTEGER NOT NULL ," + // 12: orgId
                "\"TOTAL\" INTEGER NOT NULL ," + // 13: total
                "\"UPLOAD_SIZE\" INTEGER NOT NULL ," + // 14: uploadSize
                "\"UID\" TEXT," + // 15: uid
                "\"USER_NAME\" TEXT," + // 16: userName
                "\"MIME_TYPE\" TEXT," + // 17: mimeType
                "\"STATUS\" INTEGER NOT NULL ," + // 18: status
                "\"LOCAL_PATH\" TEXT," + // 19: localPath
                "\"SAFE_OPT_TYPE\" INTEGER NOT NULL );"); // 20: safeOptType
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CLOUD_DISK_FILE_ENTITY_FILE_ID_SHARE_ID_SHARE_TYPE_ORG_ID_IS_DIR" +
                " ON \"CLOUD_DISK_FILE_ENTITY\"" +
                " (\"FILE_ID\" ASC,\"SHARE_ID\" ASC,\"SHARE_TYPE\" ASC,\"ORG_ID\" ASC,\"IS_DIR\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Only the table is named because SQLite drops the table's indexes along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLOUD_DISK_FILE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CloudDiskFileEntity entity) {
        // Clearing first matters because the statement is reused. A null id or null strings are
        // skipped below, and without the clear they would keep the previous entity's values
        // instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Left unbound when null so the column receives NULL and AUTOINCREMENT assigns the id
            // during insert.
            stmt.bindLong(1, id.longValue());
        }
        stmt.bindLong(2, entity.getFileId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getParentId());
        stmt.bindLong(5, entity.getShareId());
        stmt.bindLong(6, entity.getShareType());
        stmt.bindLong(7, entity.getTime());
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(8, thumbUrl);
        }
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(9, downloadUrl);
        }
 
        String uploadUrl = entity.getUploadUrl();
        if (uploadUrl != null) {
            stmt.bindString(10, uploadUrl);
        }
        // true is stored as 1 and false as 0; readEntity maps any non-zero value back to true.
        stmt.bindLong(11, entity.getIsDir() ? 1L: 0L);
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(12, md5);
        }
        stmt.bindLong(13, entity.getOrgId());
        stmt.bindLong(14, entity.getTotal());
        stmt.bindLong(15, entity.getUploadSize());
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(16, uid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(17, userName);
        }
 
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(18, mimeType);
        }
        stmt.bindLong(19, entity.getStatus());
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(20, localPath);
        }
        // Parameter 21 is the last one and matches column ordinal 20.
        stmt.bindLong(21, entity.getSafeOptType());
    }

    /**
     * Performs the same bindings as the DatabaseStatement overload, but on a raw Android
     * SQLiteStatement. The two must keep identical indices and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CloudDiskFileEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Auto-unboxed here, which is only reached after the null check above.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFileId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getParentId());
        stmt.bindLong(5, entity.getShareId());
        stmt.bindLong(6, entity.getShareType());
        stmt.bindLong(7, entity.getTime());
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(8, thumbUrl);
        }
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(9, downloadUrl);
        }
 
        String uploadUrl = entity.getUploadUrl();
        if (uploadUrl != null) {
            stmt.bindString(10, uploadUrl);
        }
        stmt.bindLong(11, entity.getIsDir() ? 1L: 0L);
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(12, md5);
        }
        stmt.bindLong(13, entity.getOrgId());
        stmt.bindLong(14, entity.getTotal());
        stmt.bindLong(15, entity.getUploadSize());
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(16, uid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(17, userName);
        }
 
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(18, mimeType);
        }
        stmt.bindLong(19, entity.getStatus());
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(20, localPath);
        }
        stmt.bindLong(21, entity.getSafeOptType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary-key column at offset and returns null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CloudDiskFileEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, and offset shifts where the row starts in the
        // cursor. With offset 3, fileId comes from column 4 and safeOptType from column 23. Only
        // the columns that may be NULL are checked with isNull; NOT NULL columns are read
        // directly.
        CloudDiskFileEntity entity = new CloudDiskFileEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // fileId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getLong(offset + 3), // parentId
            cursor.getLong(offset + 4), // shareId
            cursor.getInt(offset + 5), // shareType
            cursor.getLong(offset + 6), // time
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // thumbUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // downloadUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // uploadUrl
            cursor.getShort(offset + 10) != 0, // isDir
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // md5
            cursor.getLong(offset + 12), // orgId
            cursor.getLong(offset + 13), // total
            cursor.getLong(offset + 14), // uploadSize
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // uid
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // userName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // mimeType
            cursor.getInt(offset + 18), // status
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // localPath
            cursor.getInt(offset + 20) // safeOptType
        );
        // Returns a new instance each call; the overload below fills an existing one instead.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CloudDiskFileEntity entity, int offset) {
        // Overwrites every field of an existing entity in place, the id included, using the same
        // column mapping as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileId(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentId(cursor.getLong(offset + 3));
        entity.setShareId(cursor.getLong(offset + 4));
        entity.setShareType(cursor.getInt(offset + 5));
        entity.setTime(cursor.getLong(offset + 6));
        entity.setThumbUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDownloadUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUploadUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Any non-zero stored value reads back as true.
        entity.setIsDir(cursor.getShort(offset + 10) != 0);
        entity.setMd5(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOrgId(cursor.getLong(offset + 12));
        entity.setTotal(cursor.getLong(offset + 13));
        entity.setUploadSize(cursor.getLong(offset + 14));
        entity.setUid(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUserName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMimeType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setStatus(cursor.getInt(offset + 18));
        entity.setLocalPath(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSafeOptType(cursor.getInt(offset + 20));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CloudDiskFileEntity entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity so that later key-based updates and
        // deletes target this row. The same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CloudDiskFileEntity entity) {
        // Returns null for a null entity instead of dereferencing it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(CloudDiskFileEntity entity) {
        // True once the id has been set, whether by the caller, updateKeyAfterInsert or
        // readEntity. The entity passed in must be non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that this entity has setters, so the key and fields can be written
        // back into it after insert and on refresh.
        return true;
    }
    
}

/*
 * Maps CloudDiskSpaceEntity objects to rows of the CLOUD_DISK_SPACE_ENTITY table for greenDAO's
 * AbstractDao. createTable builds the 12-column table with a unique index over SHARE_ID,
 * SHARE_TYPE and ORG_ID, so each such triple appears in at most one row. bindValues writes fields
 * to parameters 1 to 12 and readEntity reads columns offset to offset+11, both in Properties
 * ordinal order. updateKeyAfterInsert then stores the assigned row id back into the entity.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.base.core.db.entity.CloudDiskSpaceEntity;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "CLOUD_DISK_SPACE_ENTITY".
*/
public class CloudDiskSpaceEntityDao extends AbstractDao<CloudDiskSpaceEntity, Long> {

    /**
     * Must match the table name written into the createTable and dropTable SQL strings.
     */
    public static final String TABLENAME = "CLOUD_DISK_SPACE_ENTITY";

    /**
     * Properties of entity CloudDiskSpaceEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor column index relative to offset and one less than the bind
         * parameter index, so Id is column offset+0 and parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ShareId = new Property(1, long.class, "shareId", false, "SHARE_ID");
        public final static Property OrgId = new Property(2, long.class, "orgId", false, "ORG_ID");
        public final static Property ChatGroupId = new Property(3, long.class, "chatGroupId", false, "CHAT_GROUP_ID");
        public final static Property DeptId = new Property(4, long.class, "deptId", false, "DEPT_ID");
        public final static Property ShareType = new Property(5, int.class, "shareType", false, "SHARE_TYPE");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property CreatorId = new Property(7, String.class, "creatorId", false, "CREATOR_ID");
        public final static Property CreatorName = new Property(8, String.class, "creatorName", false, "CREATOR_NAME");
        public final static Property OptType = new Property(9, int.class, "optType", false, "OPT_TYPE");
        public final static Property StorageSize = new Property(10, long.class, "storageSize", false, "STORAGE_SIZE");
        /**
         * The last ordinal, 11. It is stored as an INTEGER holding 1 or 0 and bound as parameter
         * 12.
         */
        public final static Property OpenSafe = new Property(11, boolean.class, "openSafe", false, "OPEN_SAFE");
    }


    public CloudDiskSpaceEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * This variant ties the DAO to the DaoSession passed in.
     */
    public CloudDiskSpaceEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The prefix also applies to the index statement, so a second call with true on an
        // existing schema is harmless, while false fails if the table or index exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Rows inserted with _id NULL receive an AUTOINCREMENT id. The unique index created next
        // refuses a second row for the same share: for example, SHARE_ID 5, SHARE_TYPE 1, ORG_ID 2
        // may be stored once whatever its other columns hold.
        db.execSQL("CREATE TABLE " + constraint + "\"CLOUD_DISK_SPACE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SHARE_ID\" INTEGER NOT NULL ," + // 1: shareId
                "\"ORG_ID\" INTEGER NOT NULL ," + // 2: orgId
                "\"CHAT_GROUP_ID\" INTEGER NOT NULL ," + // 3: chatGroupId
                "\"DEPT_ID\" INTEGER NOT NULL ," + // 4: deptId
                "\"SHARE_TYPE\" INTEGER NOT NULL ," + // 5: shareType
                "\"NAME\" TEXT," + // 6: name
                "\"CREATOR_ID\" TEXT," + // 7: creatorId
                "\"CREATOR_NAME\" TEXT," + // 8: creatorName
                "\"OPT_TYPE\" INTEGER NOT NULL ," + // 9: optType
                "\"STORAGE_SIZE\" INTEGER NOT NULL ," + // 10: storageSize
                "\"OPEN_SAFE\" INTEGER NOT NULL );"); // 11: openSafe
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CLOUD_DISK_SPACE_ENTITY_SHARE_ID_SHARE_TYPE_ORG_ID" +
                " ON \"CLOUD_DISK_SPACE_ENTITY\"" +
                " (\"SHARE_ID\" ASC,\"SHARE_TYPE\" ASC,\"ORG_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // SQLite removes the table's unique index together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLOUD_DISK_SPACE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CloudDiskSpaceEntity entity) {
        // Clearing is needed because the statement is reused and null fields are skipped. Unbound
        // parameters must become NULL rather than keep the last entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bound only when present, so a null id lets AUTOINCREMENT choose the key.
            stmt.bindLong(1, id.longValue());
        }
        stmt.bindLong(2, entity.getShareId());
        stmt.bindLong(3, entity.getOrgId());
        stmt.bindLong(4, entity.getChatGroupId());
        stmt.bindLong(5, entity.getDeptId());
        stmt.bindLong(6, entity.getShareType());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String creatorId = entity.getCreatorId();
        if (creatorId != null) {
            stmt.bindString(8, creatorId);
        }
 
        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(9, creatorName);
        }
        stmt.bindLong(10, entity.getOptType());
        stmt.bindLong(11, entity.getStorageSize());
        // Stores true as 1 and false as 0; readEntity treats any non-zero value as true.
        stmt.bindLong(12, entity.getOpenSafe() ? 1L: 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload, for an Android SQLiteStatement. Indices and
     * null checks must stay identical in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CloudDiskSpaceEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getShareId());
        stmt.bindLong(3, entity.getOrgId());
        stmt.bindLong(4, entity.getChatGroupId());
        stmt.bindLong(5, entity.getDeptId());
        stmt.bindLong(6, entity.getShareType());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String creatorId = entity.getCreatorId();
        if (creatorId != null) {
            stmt.bindString(8, creatorId);
        }
 
        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(9, creatorName);
        }
        stmt.bindLong(10, entity.getOptType());
        stmt.bindLong(11, entity.getStorageSize());
        stmt.bindLong(12, entity.getOpenSafe() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and returns null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CloudDiskSpaceEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow column order from offset. With offset 2, shareId comes from column 3
        // and openSafe from column 13. Only the string columns and id are checked with isNull.
        CloudDiskSpaceEntity entity = new CloudDiskSpaceEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // shareId
            cursor.getLong(offset + 2), // orgId
            cursor.getLong(offset + 3), // chatGroupId
            cursor.getLong(offset + 4), // deptId
            cursor.getInt(offset + 5), // shareType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // creatorId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // creatorName
            cursor.getInt(offset + 9), // optType
            cursor.getLong(offset + 10), // storageSize
            cursor.getShort(offset + 11) != 0 // openSafe
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CloudDiskSpaceEntity entity, int offset) {
        // Refills an existing entity in place, the id included, with the same column mapping as
        // the constructor-based overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setShareId(cursor.getLong(offset + 1));
        entity.setOrgId(cursor.getLong(offset + 2));
        entity.setChatGroupId(cursor.getLong(offset + 3));
        entity.setDeptId(cursor.getLong(offset + 4));
        entity.setShareType(cursor.getInt(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreatorId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreatorName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOptType(cursor.getInt(offset + 9));
        entity.setStorageSize(cursor.getLong(offset + 10));
        // Any non-zero stored value becomes true.
        entity.setOpenSafe(cursor.getShort(offset + 11) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CloudDiskSpaceEntity entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity and returns it as the key, so
        // later updates and deletes find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CloudDiskSpaceEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(CloudDiskSpaceEntity entity) {
        // True once an id is set; the entity passed in must be non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao write the key and fields back into existing entities through their
        // setters.
        return true;
    }
    
}

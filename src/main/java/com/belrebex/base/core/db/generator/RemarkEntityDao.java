/*
 * Maps RemarkEntity objects to rows of the REMARK_ENTITY table for the greenDAO library. The
 * static createTable and dropTable methods manage the table and its unique index on the UID and
 * ORG_ID pair. The two bindValues methods write an entity's fields into statement slots 1 to 4.
 * The readKey and readEntity methods read the same four columns back from a cursor starting at a
 * given offset. All of them depend on one fixed column order, set by the ordinals in Properties,
 * and updateKeyAfterInsert writes the new row id back into the entity after an insert.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.base.core.db.entity.RemarkEntity;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "REMARK_ENTITY".
*/
public class RemarkEntityDao extends AbstractDao<RemarkEntity, Long> {

    public static final String TABLENAME = "REMARK_ENTITY";

    /**
     * Properties of entity RemarkEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property ordinal is that column's position in the CREATE TABLE list and its offset
         * in the cursor reads. Ordinal 0 is the primary key, stored in the "_id" column.
         * Reordering these entries without also changing createTable, bindValues and readEntity
         * would mix up the columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property OrgId = new Property(2, long.class, "orgId", false, "ORG_ID");
        public final static Property RemarkStr = new Property(3, String.class, "RemarkStr", false, "REMARK_STR");
    }


    public RemarkEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the superclass; this class keeps no field for it and does not
     * override attachEntity.
     */
    public RemarkEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix is used for both the table and the index, so passing true makes the
        // whole method a no-op on a database that already has both.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REMARK_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"ORG_ID\" INTEGER NOT NULL ," + // 2: orgId
                "\"REMARK_STR\" TEXT);"); // 3: RemarkStr
        // Inserting a second row with the same UID and ORG_ID fails with a constraint error.
        // Because SQLite treats NULLs as distinct in a unique index, several rows with a null UID
        // and the same ORG_ID are still allowed.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_REMARK_ENTITY_UID_ORG_ID ON \"REMARK_ENTITY\"" +
                " (\"UID\" ASC,\"ORG_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMARK_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RemarkEntity entity) {
        // Clearing first stops a reused statement from keeping another entity's values. Any slot
        // that is then skipped for a null field is bound as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind slots are 1-based, so the column with ordinal n goes to slot n+1; the id
            // column, ordinal 0, goes to slot 1.
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        // orgId is a primitive and is bound on every call, which matches the NOT NULL column.
        stmt.bindLong(3, entity.getOrgId());
 
        String RemarkStr = entity.getRemarkStr();
        if (RemarkStr != null) {
            stmt.bindString(4, RemarkStr);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RemarkEntity entity) {
        // Same slot order as the DatabaseStatement overload. A change to one overload must be
        // copied to the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        stmt.bindLong(3, entity.getOrgId());
 
        String RemarkStr = entity.getRemarkStr();
        if (RemarkStr != null) {
            stmt.bindString(4, RemarkStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this read from a cursor whose entity columns do not start at column 0;
        // with offset 3, the key is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RemarkEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the Property ordinals shifted by offset. For example, with
        // offset 2, uid comes from column 3 and RemarkStr from column 5.
        RemarkEntity entity = new RemarkEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.getLong(offset + 2), // orgId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // RemarkStr
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RemarkEntity entity, int offset) {
        // Fills an existing instance instead of creating a new one, using the same column mapping
        // as the constructor-based overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgId(cursor.getLong(offset + 2));
        entity.setRemarkStr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RemarkEntity entity, long rowId) {
        // Storing the new row id makes hasKey true from now on, so later key-based calls can find
        // this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RemarkEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(RemarkEntity entity) {
        // Unlike getKey, this dereferences entity directly, so entity must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows the update path for this entity type.
        return true;
    }
    
}

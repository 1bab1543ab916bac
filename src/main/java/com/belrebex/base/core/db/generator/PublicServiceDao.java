/*
 * Maps PublicService objects to the four-column PUBLIC_SERVICE table via greenDAO's AbstractDao,
 * keyed by a Long ID that SQLite can assign. bindValues writes id, service, subService and phone
 * as parameters 1 to 4. readEntity reads them back from four consecutive cursor columns.
 * updateKeyAfterInsert copies the row id SQLite chose back into the entity. The column order in
 * createTable, the Properties ordinals, the bind indexes and the cursor offsets must stay in step.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class PublicServiceDao extends AbstractDao<PublicService, Long> {

    public static final String TABLENAME = "PUBLIC_SERVICE";

    /**
     * Properties of entity PublicService.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only property flagged as primary key; its ordinal 0 is why the key is read at offset
         * + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Service = new Property(1, String.class, "service", false, "SERVICE");
        public final static Property SubService = new Property(2, String.class, "subService", false, "SUB_SERVICE");
        public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
    }

    /**
     * Kept only for attachEntity; it is null when the one-argument constructor is used.
     */
    private DaoSession daoSession;


    public PublicServiceDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public PublicServiceDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, an INTEGER PRIMARY KEY column is the rowid alias, so a row inserted with ID
        // left NULL gets the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"PUBLIC_SERVICE\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SERVICE\" TEXT," + // 1: service
                "\"SUB_SERVICE\" TEXT," + // 2: subService
                "\"PHONE\" TEXT);"); // 3: phone
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUBLIC_SERVICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PublicService entity) {
        // Clearing first means a null id leaves parameter 1 NULL, which is what lets SQLite assign
        // the id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String service = entity.getService();
        if (service != null) {
            stmt.bindString(2, service);
        }
 
        String subService = entity.getSubService();
        if (subService != null) {
            stmt.bindString(3, subService);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PublicService entity) {
        // Same four bindings as the DatabaseStatement overload, for the Android SQLiteStatement;
        // keep both in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String service = entity.getService();
        if (service != null) {
            stmt.bindString(2, service);
        }
 
        String subService = entity.getSubService();
        if (subService != null) {
            stmt.bindString(3, subService);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
    }

    @Override
    protected final void attachEntity(PublicService entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session after the base hook runs.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the Long key from the first column of the slice; a NULL there gives null instead
        // of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PublicService readEntity(Cursor cursor, int offset) {
        // Builds a new entity from four consecutive columns; with offset 0 these are columns 0 to
        // 3. A NULL column becomes a null field.
        PublicService entity = new PublicService(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // service
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subService
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // phone
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PublicService entity, int offset) {
        // Overwrites all four fields of the given instance, including the id, from the same
        // columns the constructor form uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setService(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubService(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PublicService entity, long rowId) {
        // Writes the new row id into the entity and returns it as the key. For example, inserting
        // an entity with a null id that SQLite stores as row 7 leaves getId() at 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PublicService entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PublicService entity) {
        // A null id means the entity has no key yet; the entity itself must not be null here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows readEntity(Cursor, entity, offset) to refresh existing instances.
        return true;
    }
    
}

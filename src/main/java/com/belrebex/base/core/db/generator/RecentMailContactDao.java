/*
 * Maps RecentMailContact objects to the RECENT_MAIL_CONTACT table, keyed by the text ADDRESS
 * column, alongside a PERSONAL text column and a MODIFYTIME integer column. bindValues writes the
 * three fields as parameters 1 to 3, and readEntity reads them back from three consecutive cursor
 * columns. createTable, Properties, the bind indexes and the offsets therefore describe one
 * layout. The key always comes from the entity, never from SQLite.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class RecentMailContactDao extends AbstractDao<RecentMailContact, String> {

    public static final String TABLENAME = "RECENT_MAIL_CONTACT";

    /**
     * Properties of entity RecentMailContact.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make address the primary key, so readKey reads it at offset
         * + 0.
         */
        public final static Property Address = new Property(0, String.class, "address", true, "ADDRESS");
        public final static Property Personal = new Property(1, String.class, "personal", false, "PERSONAL");
        /**
         * A nullable Long stored in an INTEGER column; a missing time is stored as NULL.
         */
        public final static Property Modifytime = new Property(2, Long.class, "modifytime", false, "MODIFYTIME");
    }

    private DaoSession daoSession;


    public RecentMailContactDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public RecentMailContactDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because ADDRESS is a NOT NULL primary key, two contacts with the same address cannot
        // both be stored; a second plain insert fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"RECENT_MAIL_CONTACT\" (" +
                "\"ADDRESS\" TEXT PRIMARY KEY NOT NULL ," + // 0: address
                "\"PERSONAL\" TEXT," + // 1: personal
                "\"MODIFYTIME\" INTEGER);"); // 2: modifytime
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECENT_MAIL_CONTACT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecentMailContact entity) {
        // Clearing first keeps a null personal or modifytime as NULL instead of a value left over
        // from an earlier bind.
        stmt.clearBindings();
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(1, address);
        }
 
        String personal = entity.getPersonal();
        if (personal != null) {
            stmt.bindString(2, personal);
        }
 
        Long modifytime = entity.getModifytime();
        if (modifytime != null) {
            // modifytime is the third column, so it binds at index 3.
            stmt.bindLong(3, modifytime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecentMailContact entity) {
        // Same bindings as the DatabaseStatement overload, for the Android SQLiteStatement; keep
        // both in step.
        stmt.clearBindings();
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(1, address);
        }
 
        String personal = entity.getPersonal();
        if (personal != null) {
            stmt.bindString(2, personal);
        }
 
        Long modifytime = entity.getModifytime();
        if (modifytime != null) {
            stmt.bindLong(3, modifytime);
        }
    }

    @Override
    protected final void attachEntity(RecentMailContact entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session after the base hook; it is null if the one-argument
        // constructor was used.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RecentMailContact readEntity(Cursor cursor, int offset) {
        // Reads three consecutive columns; with offset 2, address comes from column 2 and
        // modifytime from column 4.
        RecentMailContact entity = new RecentMailContact(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // address
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // personal
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // modifytime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecentMailContact entity, int offset) {
        // Refills an existing instance, including its key, from the same columns as the
        // constructor form.
        entity.setAddress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPersonal(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModifytime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(RecentMailContact entity, long rowId) {
        // The key is the caller-supplied address, so rowId is ignored.
        return entity.getAddress();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(RecentMailContact entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getAddress();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(RecentMailContact entity) {
        // A null address counts as no key; the entity itself must not be null here.
        return entity.getAddress() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows readEntity(Cursor, entity, offset) to refresh existing instances.
        return true;
    }
    
}

/*
 * Maps MailAddressToName objects to the MAIL_ADDRESS_TO_NAME table through greenDAO's AbstractDao,
 * keyed by a nullable Long id that SQLite can assign on insert. ADDRESS is declared UNIQUE, so the
 * table holds at most one row per non-null address, each with a personal name. bindValues and the
 * readEntity methods copy fields to statements and from cursor rows in a shared column order.
 * updateKeyAfterInsert writes the generated id back, and attachEntity hands each entity the
 * DaoSession kept by the constructor.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "MAIL_ADDRESS_TO_NAME".
 */
public class MailAddressToNameDao extends AbstractDao<MailAddressToName, Long> {

    public static final String TABLENAME = "MAIL_ADDRESS_TO_NAME";

    /**
     * Properties of entity MailAddressToName.<br>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property uses the boxed Long type, so an entity may have no id yet; its column
         * is ID rather than _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property Personalname = new Property(2, String.class, "personalname", false, "PERSONALNAME");
    }

    /**
     * Set only by the two-argument constructor; otherwise attachEntity passes null on to each
     * entity.
     */
    private DaoSession daoSession;


    public MailAddressToNameDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public MailAddressToNameDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite choose a new id when ID is NULL on insert; inserting an
        // address that is already present violates the UNIQUE constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"MAIL_ADDRESS_TO_NAME\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADDRESS\" TEXT UNIQUE ," + // 1: address
                "\"PERSONALNAME\" TEXT);"); // 2: personalname
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAIL_ADDRESS_TO_NAME\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MailAddressToName entity) {
        stmt.clearBindings();
 
        // A null id is left unbound after clearBindings, so the insert leaves ID NULL and SQLite
        // generates it.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String personalname = entity.getPersonalname();
        if (personalname != null) {
            stmt.bindString(3, personalname);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MailAddressToName entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String personalname = entity.getPersonalname();
        if (personalname != null) {
            stmt.bindString(3, personalname);
        }
    }

    @Override
    protected final void attachEntity(MailAddressToName entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Unlike the primitive-keyed DAOs, this one null-checks the key column, so an absent id
        // reads as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MailAddressToName readEntity(Cursor cursor, int offset) {
        MailAddressToName entity = new MailAddressToName( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // personalname
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MailAddressToName entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPersonalname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MailAddressToName entity, long rowId) {
        // Called after an insert with the row id SQLite produced; since ID is INTEGER PRIMARY KEY,
        // that rowId is the id value, so an insert returning rowId 7 leaves getId() equal to 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MailAddressToName entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MailAddressToName entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert after an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

/*
 * Maps AddressBook objects to the one-column ADDRESS_BOOK table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues writes the id into statements, readKey
 * and readEntity turn cursor rows back into objects, and updateKeyAfterInsert copies the row id
 * SQLite assigned back into the entity. Because _id is an INTEGER PRIMARY KEY, it is SQLite's
 * rowid, so an entity inserted with a null id receives a new one.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ADDRESS_BOOK".
 */
public class AddressBookDao extends AbstractDao<AddressBook, Long> {

    public static final String TABLENAME = "ADDRESS_BOOK";

    /**
     * Properties of entity AddressBook.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column index 0 maps to the _id column and is flagged as the primary key; it matches the
         * offset + 0 that readKey and readEntity read.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public AddressBookDao(DaoConfig config) {
        super(config);
    }

    public AddressBookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and leaves an
        // existing table alone instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ADDRESS_BOOK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDRESS_BOOK\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AddressBook entity) {
        // Clearing first means a statement reused for another entity does not keep the previous id
        // when this entity's id is null; unbound parameters are NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AddressBook entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AddressBook readEntity(Cursor cursor, int offset) {
        return new AddressBook( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
    }

    @Override
    public void readEntity(Cursor cursor, AddressBook entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(AddressBook entity, long rowId) {
        // Writes the assigned rowId into the entity, so an AddressBook inserted with a null id
        // holds, for example, 5 afterwards if SQLite gave it row 5.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AddressBook entity) {
        // Returns null for a null entity, whereas hasKey dereferences its argument and throws
        // NullPointerException.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AddressBook entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps Frequent to the SQLite table FREQUENT. The key is the text column UID, so the key always
 * comes from the entity and is never assigned by SQLite. Property index n binds at position n+1
 * and is read at offset+n, and the boolean isLogin is stored as an INTEGER 0 or 1. AbstractDao
 * drives these methods: bindValues for writes, and readKey or readEntity for reads.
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
 * DAO for table "FREQUENT".
 */
public class FrequentDao extends AbstractDao<Frequent, String> {

    public static final String TABLENAME = "FREQUENT";

    /**
     * Properties of entity Frequent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * UID is declared TEXT PRIMARY KEY NOT NULL. An entity with a null uid leaves parameter 1
         * unbound in bindValues, so SQLite rejects the insert.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Modifytime = new Property(3, long.class, "modifytime", false, "MODIFYTIME");
        public final static Property Mobile = new Property(4, String.class, "mobile", false, "MOBILE");
        public final static Property ClickSize = new Property(5, int.class, "clickSize", false, "CLICK_SIZE");
        public final static Property IsLogin = new Property(6, boolean.class, "isLogin", false, "IS_LOGIN");
    }

    public FrequentDao(DaoConfig config) {
        super(config);
    }

    public FrequentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ifNotExists true adds "IF NOT EXISTS", so repeating the call is harmless. false makes
        // SQLite raise an error when FREQUENT already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"FREQUENT\" (" + //
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"NAME\" TEXT," + // 1: name
                "\"TITLE\" TEXT," + // 2: title
                "\"MODIFYTIME\" INTEGER NOT NULL ," + // 3: modifytime
                "\"MOBILE\" TEXT," + // 4: mobile
                "\"CLICK_SIZE\" INTEGER NOT NULL ," + // 5: clickSize
                "\"IS_LOGIN\" INTEGER NOT NULL );"); // 6: isLogin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FREQUENT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Frequent entity) {
        // Cleared because the statement is reused. Null strings are skipped, and without the clear
        // they would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getModifytime());

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }
        stmt.bindLong(6, entity.getClickSize());
        // The boolean is stored as a number: true is written as 1 and false as 0.
        stmt.bindLong(7, entity.getIsLogin() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Frequent entity) {
        stmt.clearBindings();

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getModifytime());

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }
        stmt.bindLong(6, entity.getClickSize());
        // Must mirror the DatabaseStatement overload exactly, position for position.
        stmt.bindLong(7, entity.getIsLogin() ? 1L : 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the uid at the first column of this entity's block. A NULL column gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Frequent readEntity(Cursor cursor, int offset) {
        // isLogin is rebuilt with getShort(...) != 0, so a stored 1 becomes true, 0 becomes false,
        // and any other nonzero value also becomes true.
        return new Frequent( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.getLong(offset + 3), // modifytime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobile
            cursor.getInt(offset + 5), // clickSize
            cursor.getShort(offset + 6) != 0 // isLogin
        );
    }

    @Override
    public void readEntity(Cursor cursor, Frequent entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModifytime(cursor.getLong(offset + 3));
        entity.setMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClickSize(cursor.getInt(offset + 5));
        // Refills an existing instance in place, using the same column offsets and boolean
        // conversion as the constructor-based read above.
        entity.setIsLogin(cursor.getShort(offset + 6) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(Frequent entity, long rowId) {
        // The rowid SQLite returns is ignored, because the table's key is the text uid. The method
        // returns the uid the entity already holds.
        return entity.getUid();
    }

    @Override
    public String getKey(Frequent entity) {
        // Null-safe: a null entity gives a null key. hasKey below dereferences its argument and
        // throws on null.
        return entity != null ? entity.getUid() : null;
    }

    @Override
    public boolean hasKey(Frequent entity) {
        return entity.getUid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on this table, which locate the row by uid.
        return true;
    }
}

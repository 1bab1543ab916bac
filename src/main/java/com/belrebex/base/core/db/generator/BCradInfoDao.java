/*
 * Maps BCradInfo objects to the ten-column B_CRAD_INFO table through greenDAO's AbstractDao, keyed
 * by the String uuId. createTable and dropTable manage the schema; the two bindValues overloads
 * write fields into statements in column order, and readKey and the two readEntity methods read
 * them back from a cursor, starting at a given column offset. Because the key is TEXT, SQLite does
 * not assign it, so updateKeyAfterInsert ignores the row id and the caller must supply uuId before
 * insert.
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
 * DAO for table "B_CRAD_INFO".
 */
public class BCradInfoDao extends AbstractDao<BCradInfo, String> {

    public static final String TABLENAME = "B_CRAD_INFO";

    /**
     * Properties of entity BCradInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Flagged as the primary key with String type; each Property's index is the column
         * position added to the cursor offset in the read methods, and that index plus one is its
         * bind position in bindValues.
         */
        public final static Property UuId = new Property(0, String.class, "uuId", true, "UU_ID");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property PicPath = new Property(2, String.class, "picPath", false, "PIC_PATH");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        public final static Property Ecid = new Property(4, String.class, "ecid", false, "ECID");
        public final static Property Account = new Property(5, String.class, "account", false, "ACCOUNT");
        public final static Property HasReaded = new Property(6, boolean.class, "hasReaded", false, "HAS_READED");
        public final static Property GroupId = new Property(7, Long.class, "groupId", false, "GROUP_ID");
        public final static Property Status = new Property(8, String.class, "status", false, "STATUS");
        public final static Property Address = new Property(9, String.class, "address", false, "ADDRESS");
    }

    public BCradInfoDao(DaoConfig config) {
        super(config);
    }

    public BCradInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only UU_ID and HAS_READED are NOT NULL; every other column accepts NULL, which is why
        // bindValues may leave those parameters unbound. Adding a column here needs a matching
        // Property, bind position and cursor read.
        db.execSQL("CREATE TABLE " + constraint + "\"B_CRAD_INFO\" (" + //
                "\"UU_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uuId
                "\"USER_ID\" TEXT," + // 1: userId
                "\"PIC_PATH\" TEXT," + // 2: picPath
                "\"DATE\" TEXT," + // 3: date
                "\"ECID\" TEXT," + // 4: ecid
                "\"ACCOUNT\" TEXT," + // 5: account
                "\"HAS_READED\" INTEGER NOT NULL ," + // 6: hasReaded
                "\"GROUP_ID\" INTEGER," + // 7: groupId
                "\"STATUS\" TEXT," + // 8: status
                "\"ADDRESS\" TEXT);"); // 9: address
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"B_CRAD_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BCradInfo entity) {
        // Clearing first stops a reused statement from keeping another entity's value in a
        // parameter this entity leaves unbound; unbound parameters are NULL.
        stmt.clearBindings();

        String uuId = entity.getUuId();
        // A null uuId is left unbound, so the insert writes NULL into the NOT NULL primary key and
        // SQLite rejects it with a constraint error.
        if (uuId != null) {
            stmt.bindString(1, uuId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String picPath = entity.getPicPath();
        if (picPath != null) {
            stmt.bindString(3, picPath);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }

        String ecid = entity.getEcid();
        if (ecid != null) {
            stmt.bindString(5, ecid);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(6, account);
        }
        // Always bound because the field is primitive: true becomes 1 and false 0, which satisfies
        // the NOT NULL column.
        stmt.bindLong(7, entity.getHasReaded() ? 1L : 0L);
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(8, groupId);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(9, status);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(10, address);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BCradInfo entity) {
        // This SQLiteStatement overload repeats the same positions and null checks as the
        // DatabaseStatement one, so any change to one must be made in both.
        stmt.clearBindings();

        String uuId = entity.getUuId();
        if (uuId != null) {
            stmt.bindString(1, uuId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String picPath = entity.getPicPath();
        if (picPath != null) {
            stmt.bindString(3, picPath);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }

        String ecid = entity.getEcid();
        if (ecid != null) {
            stmt.bindString(5, ecid);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(6, account);
        }
        stmt.bindLong(7, entity.getHasReaded() ? 1L : 0L);
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(8, groupId);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(9, status);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(10, address);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the key sits at
        // offset + 0; a NULL key column yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BCradInfo readEntity(Cursor cursor, int offset) {
        // Reads the ten columns in constructor order starting at offset; with offset 3, for
        // example, uuId comes from column 3 and address from column 12. hasReaded is read with
        // getShort, and any nonzero value counts as true, with no isNull check because the column
        // is NOT NULL.
        return new BCradInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uuId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // picPath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // date
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ecid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // account
            cursor.getShort(offset + 6) != 0, // hasReaded
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // groupId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // address
        );
    }

    @Override
    public void readEntity(Cursor cursor, BCradInfo entity, int offset) {
        // Overwrites every field of the given entity, including the key, so a NULL column sets the
        // field to null instead of keeping its old value.
        entity.setUuId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPicPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEcid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAccount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHasReaded(cursor.getShort(offset + 6) != 0);
        entity.setGroupId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAddress(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final String updateKeyAfterInsert(BCradInfo entity, long rowId) {
        // rowId is ignored because the key is the caller-supplied uuId; the entity is not changed
        // and its existing uuId is returned.
        return entity.getUuId();
    }

    @Override
    public String getKey(BCradInfo entity) {
        // Returns null for a null entity, whereas hasKey dereferences its argument and throws
        // NullPointerException.
        return entity != null ? entity.getUuId() : null;
    }

    @Override
    public boolean hasKey(BCradInfo entity) {
        return entity.getUuId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

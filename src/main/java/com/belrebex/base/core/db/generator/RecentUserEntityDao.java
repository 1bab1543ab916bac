/*
 * Maps RecentUserEntity objects from the entity package to the RECENT_USER_ENTITY table, which has
 * no primary key column. The key type is therefore Void, and the key methods return null or false.
 * One row per user is enforced instead by a unique index on UID, created together with the table.
 * UID, MODIFY_TIME and CLICK_SIZE are NOT NULL and backed by primitives, so they are bound and
 * read without null checks. NAME, TITLE and DEPT_NMAE stay nullable.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.base.core.db.entity.RecentUserEntity;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * With Void as the key type there is no primary key to hand greenDAO, which is why readKey,
 * updateKeyAfterInsert and getKey all return null.
 */
public class RecentUserEntityDao extends AbstractDao<RecentUserEntity, Void> {

    public static final String TABLENAME = "RECENT_USER_ENTITY";

    /**
     * Properties of entity RecentUserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Uid is a primitive long and is not flagged as a key (false), although the unique index
         * makes it identify a row.
         */
        public final static Property Uid = new Property(0, long.class, "uid", false, "UID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property DeptNmae = new Property(3, String.class, "deptNmae", false, "DEPT_NMAE");
        public final static Property ModifyTime = new Property(4, long.class, "modifyTime", false, "MODIFY_TIME");
        /**
         * ModifyTime and ClickSize are primitives, so an entity always carries a value, 0 at the
         * least, for these NOT NULL columns.
         */
        public final static Property ClickSize = new Property(5, int.class, "clickSize", false, "CLICK_SIZE");
    }


    public RecentUserEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * The session reaches the base class but is not stored, and this DAO passes no session to its
     * entities.
     */
    public RecentUserEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL columns are exactly the three primitive-backed fields that bindValues binds
        // unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"RECENT_USER_ENTITY\" (" +
                "\"UID\" INTEGER NOT NULL ," + // 0: uid
                "\"NAME\" TEXT," + // 1: name
                "\"TITLE\" TEXT," + // 2: title
                "\"DEPT_NMAE\" TEXT," + // 3: deptNmae
                "\"MODIFY_TIME\" INTEGER NOT NULL ," + // 4: modifyTime
                "\"CLICK_SIZE\" INTEGER NOT NULL );"); // 5: clickSize
        // Reusing constraint makes ifNotExists guard the index as well. With the index in place, a
        // second row with the same UID fails on a plain insert, while SQLite's INSERT OR REPLACE
        // deletes the old row first.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_RECENT_USER_ENTITY_UID ON \"RECENT_USER_ENTITY\"" +
                " (\"UID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes IDX_RECENT_USER_ENTITY_UID, so the index
        // needs no drop of its own.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECENT_USER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecentUserEntity entity) {
        stmt.clearBindings();
        // uid is always bound because a primitive long cannot be null.
        stmt.bindLong(1, entity.getUid());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String deptNmae = entity.getDeptNmae();
        if (deptNmae != null) {
            stmt.bindString(4, deptNmae);
        }
        // modifyTime and clickSize are bound unconditionally; the int clickSize widens to long for
        // bindLong.
        stmt.bindLong(5, entity.getModifyTime());
        stmt.bindLong(6, entity.getClickSize());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecentUserEntity entity) {
        // Same bindings as the DatabaseStatement overload, for the Android SQLiteStatement; keep
        // both in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String deptNmae = entity.getDeptNmae();
        if (deptNmae != null) {
            stmt.bindString(4, deptNmae);
        }
        stmt.bindLong(5, entity.getModifyTime());
        stmt.bindLong(6, entity.getClickSize());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the result is null for every row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public RecentUserEntity readEntity(Cursor cursor, int offset) {
        // The primitive columns are read without isNull checks because the table declares them NOT
        // NULL. With offset 0, uid comes from column 0 and clickSize from column 5.
        RecentUserEntity entity = new RecentUserEntity(
            cursor.getLong(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deptNmae
            cursor.getLong(offset + 4), // modifyTime
            cursor.getInt(offset + 5) // clickSize
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecentUserEntity entity, int offset) {
        // Refills an existing instance from the same six columns as the constructor form.
        entity.setUid(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeptNmae(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModifyTime(cursor.getLong(offset + 4));
        entity.setClickSize(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(RecentUserEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(RecentUserEntity entity) {
        // Returns null for every entity, since no key column exists.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(RecentUserEntity entity) {
        // Returns false for every entity, so greenDAO's save() always takes the insert path for
        // this type.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows readEntity(Cursor, entity, offset) to refill existing instances.
        return true;
    }
    
}

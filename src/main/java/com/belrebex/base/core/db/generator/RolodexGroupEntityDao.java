/*
 * Maps RolodexGroupEntity objects to the ROLODEX_GROUP_ENTITY table for the greenDAO library: an
 * auto-incremented id, a required unique GROUP_ID and an optional GROUP_NAME. The bindValues
 * methods write an entity into statement slots 1 to 3, and the readEntity methods rebuild or
 * refill entities from a cursor at a given offset. Both follow the ordinals in Properties. When
 * created with a session, the DAO stores it and attachEntity hands it to every entity it attaches.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.base.core.db.entity.RolodexGroupEntity;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "ROLODEX_GROUP_ENTITY".
*/
public class RolodexGroupEntityDao extends AbstractDao<RolodexGroupEntity, Long> {

    public static final String TABLENAME = "ROLODEX_GROUP_ENTITY";

    /**
     * Properties of entity RolodexGroupEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive long, so it is never null when bound; the schema makes this column unique.
         */
        public final static Property GroupId = new Property(1, long.class, "groupId", false, "GROUP_ID");
        public final static Property GroupName = new Property(2, String.class, "groupName", false, "GROUP_NAME");
    }

    /**
     * Set only by the two-argument constructor; attachEntity passes this value to the entity.
     */
    private DaoSession daoSession;


    /**
     * With this constructor, daoSession stays null, so attachEntity hands entities a null session.
     */
    public RolodexGroupEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public RolodexGroupEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With AUTOINCREMENT, SQLite never reuses the id of a deleted row. Because GROUP_ID is
        // UNIQUE, inserting two entities with the same groupId fails on the second insert.
        db.execSQL("CREATE TABLE " + constraint + "\"ROLODEX_GROUP_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" INTEGER NOT NULL UNIQUE ," + // 1: groupId
                "\"GROUP_NAME\" TEXT);"); // 2: groupName
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROLODEX_GROUP_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RolodexGroupEntity entity) {
        // Clearing first stops a reused statement from keeping the previous entity's values; a
        // skipped slot binds as NULL.
        stmt.clearBindings();
 
        // When the id is null, slot 1 stays NULL and SQLite assigns the next id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // groupId is bound on every call, which matches the NOT NULL column.
        stmt.bindLong(2, entity.getGroupId());
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RolodexGroupEntity entity) {
        // Same slot order as the DatabaseStatement overload; the two must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGroupId());
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }
    }

    @Override
    protected final void attachEntity(RolodexGroupEntity entity) {
        // The superclass step runs first, then the session is set on the entity, so every attached
        // entity gets the same session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this read a cursor in which this entity's columns start later; with
        // offset 4, the key comes from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RolodexGroupEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the Property ordinals plus offset. For example, with offset 0, the id
        // is column 0, groupId column 1 and groupName column 2.
        RolodexGroupEntity entity = new RolodexGroupEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // groupId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // groupName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RolodexGroupEntity entity, int offset) {
        // Refills an existing instance with the same column mapping as the constructor-based
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.getLong(offset + 1));
        entity.setGroupName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RolodexGroupEntity entity, long rowId) {
        // Storing the new row id makes hasKey true afterward.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RolodexGroupEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(RolodexGroupEntity entity) {
        // Dereferences entity directly, so a null argument is not allowed here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows the update path for this entity type.
        return true;
    }
    
}

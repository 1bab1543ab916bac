/*
 * Maps Department objects to the DEPARTMENT SQLite table for greenDAO. Each field's ordinal in the
 * nested Properties class fixes three things: its column position in createTable, its bind index
 * minus one in both bindValues overloads, and the cursor offset added in readKey and readEntity.
 * Writes go through bindValues, and after an insert updateKeyAfterInsert copies the new row id
 * back into the entity. Reads either build a new entity or refill an existing one from cursor
 * columns. The DaoSession passed to the two-argument constructor is kept and handed to each entity
 * in attachEntity.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "DEPARTMENT".
 */
public class DepartmentDao extends AbstractDao<Department, Long> {

    /**
     * createTable and dropTable write this table name out literally, so renaming it means changing
     * those methods as well.
     */
    public static final String TABLENAME = "DEPARTMENT";
    /**
     * This stays null when the one-argument constructor is used, and attachEntity then gives
     * entities a null session.
     */
    private DaoSession daoSession;

    /**
     * Properties of entity Department.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 12 without gaps, and "_id" with true as the fourth argument marks
         * the primary key. Changing an ordinal means changing createTable, both bindValues and
         * both readEntity methods together. Example: Name has ordinal 6, so it is column 6, bound
         * at index 7 and read at offset + 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrgId = new Property(1, Long.class, "orgId", false, "ORG_ID");
        public final static Property DepartmentId = new Property(2, Long.class, "departmentId", false, "DEPARTMENT_ID");
        public final static Property ParentId = new Property(3, Long.class, "parentId", false, "PARENT_ID");
        public final static Property UserCounts = new Property(4, Long.class, "userCounts", false, "USER_COUNTS");
        public final static Property Sequence = new Property(5, Integer.class, "sequence", false, "SEQUENCE");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property Description = new Property(7, String.class, "description", false, "DESCRIPTION");
        public final static Property ParentIds = new Property(8, String.class, "parentIds", false, "PARENT_IDS");
        public final static Property OrgName = new Property(9, String.class, "orgName", false, "ORG_NAME");
        public final static Property Version = new Property(10, Long.class, "version", false, "VERSION");
        public final static Property Avatar = new Property(11, String.class, "avatar", false, "AVATAR");
        /**
         * Type is the only property with a primitive type. It maps to the one NOT NULL column, so
         * it is always bound and is read without a null check.
         */
        public final static Property Type = new Property(12, int.class, "type", false, "TYPE");
    }


    /**
     * This constructor leaves daoSession unset.
     */
    public DepartmentDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * The session is kept both in the base class and in the field that attachEntity reads.
     */
    public DepartmentDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the same prefix goes on the table and all three indexes, so
        // calling createTable on an existing schema does nothing. With false, SQLite raises an
        // error if the table or an index already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite never reuse the id of a deleted row for a new one. Each
        // column line follows the order of the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"DEPARTMENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORG_ID\" INTEGER," + // 1: orgId
                "\"DEPARTMENT_ID\" INTEGER," + // 2: departmentId
                "\"PARENT_ID\" INTEGER," + // 3: parentId
                "\"USER_COUNTS\" INTEGER," + // 4: userCounts
                "\"SEQUENCE\" INTEGER," + // 5: sequence
                "\"NAME\" TEXT," + // 6: name
                "\"DESCRIPTION\" TEXT," + // 7: description
                "\"PARENT_IDS\" TEXT," + // 8: parentIds
                "\"ORG_NAME\" TEXT," + // 9: orgName
                "\"VERSION\" INTEGER," + // 10: version
                "\"AVATAR\" TEXT," + // 11: avatar
                "\"TYPE\" INTEGER NOT NULL );"); // 12: type
        db.execSQL("CREATE INDEX " + constraint + "IDX_DEPARTMENT_ORG_ID ON \"DEPARTMENT\"" +
                " (\"ORG_ID\" ASC);");
        // Inserting a second row with the same DEPARTMENT_ID and ORG_ID fails with a constraint
        // error. Rows whose DEPARTMENT_ID or ORG_ID is NULL never conflict, because SQLite treats
        // NULLs as distinct in unique indexes.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DEPARTMENT_DEPARTMENT_ID_ORG_ID ON \"DEPARTMENT\"" +
                " (\"DEPARTMENT_ID\" ASC,\"ORG_ID\" ASC);");
        // Queries on PARENT_ID, or on PARENT_ID together with ORG_ID, can use this index.
        db.execSQL("CREATE INDEX " + constraint + "IDX_DEPARTMENT_PARENT_ID_ORG_ID ON \"DEPARTMENT\"" +
                " (\"PARENT_ID\" ASC,\"ORG_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // SQLite drops the table's indexes together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEPARTMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Department entity) {
        // The statement is reused across entities. Clearing it first makes every parameter skipped
        // below NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns the next id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindLong(2, orgId);
        }
 
        Long departmentId = entity.getDepartmentId();
        if (departmentId != null) {
            stmt.bindLong(3, departmentId);
        }
 
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(4, parentId);
        }
 
        Long userCounts = entity.getUserCounts();
        if (userCounts != null) {
            stmt.bindLong(5, userCounts);
        }
 
        // The Integer is bound through bindLong, so SEQUENCE holds it as an SQLite INTEGER.
        Integer sequence = entity.getSequence();
        if (sequence != null) {
            stmt.bindLong(6, sequence);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
 
        String parentIds = entity.getParentIds();
        if (parentIds != null) {
            stmt.bindString(9, parentIds);
        }
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(10, orgName);
        }
 
        Long version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(11, version);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(12, avatar);
        }
        // The field is a primitive int, so it is always bound, which matches the NOT NULL TYPE
        // column.
        stmt.bindLong(13, entity.getType());
    }

    /**
     * This binds the same values as the overload above, but for Android's own SQLiteStatement. The
     * two overloads must keep identical indexes and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Department entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindLong(2, orgId);
        }
 
        Long departmentId = entity.getDepartmentId();
        if (departmentId != null) {
            stmt.bindLong(3, departmentId);
        }
 
        Long parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(4, parentId);
        }
 
        Long userCounts = entity.getUserCounts();
        if (userCounts != null) {
            stmt.bindLong(5, userCounts);
        }
 
        Integer sequence = entity.getSequence();
        if (sequence != null) {
            stmt.bindLong(6, sequence);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
 
        String parentIds = entity.getParentIds();
        if (parentIds != null) {
            stmt.bindString(9, parentIds);
        }
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(10, orgName);
        }
 
        Long version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(11, version);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(12, avatar);
        }
        stmt.bindLong(13, entity.getType());
    }

    /**
     * This runs after the base class attaches the entity. It gives the entity the session kept by
     * the constructor, or null if the one-argument constructor was used.
     */
    @Override
    protected final void attachEntity(Department entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The key comes from the first of this entity's columns. Offset is where those columns begin,
     * and it is nonzero when other columns come before them in the cursor.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Each argument reads column offset + ordinal; for example, with offset 3, name comes from
     * column 9. NULL columns become null fields, except type, which the NOT NULL constraint lets
     * getInt read directly.
     */
    @Override
    public Department readEntity(Cursor cursor, int offset) {
        Department entity = new Department(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // orgId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // departmentId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // parentId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // userCounts
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // sequence
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // description
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // parentIds
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // orgName
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // version
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // avatar
            cursor.getInt(offset + 12) // type
        );
        return entity;
    }
     
    /**
     * This overwrites every field of an existing instance from the current row instead of creating
     * a new object. Fields whose columns are NULL are set to null.
     */
    @Override
    public void readEntity(Cursor cursor, Department entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrgId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDepartmentId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setParentId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUserCounts(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setSequence(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setParentIds(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOrgName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVersion(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setAvatar(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setType(cursor.getInt(offset + 12));
     }
    
    /**
     * The rowid from the insert is stored as the id. Because _id is INTEGER PRIMARY KEY, it is an
     * alias of the rowid, so the two hold the same value.
     */
    @Override
    protected final Long updateKeyAfterInsert(Department entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key here instead of failing.
     */
    @Override
    public Long getKey(Department entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity, so the entity passed in must not be null.
     */
    @Override 
    public boolean hasKey(Department entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class run update statements for this entity type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

/*
 * Maps JoinGroupEntity objects to the JOIN_GROUP_ENTITY table through greenDAO's AbstractDao with
 * no primary key, which is why the key type is Void. Rows are told apart only by a unique index on
 * GROUP_ID and UID, which createTable builds after the table. The base class calls bindValues to
 * fill insert statements and readEntity to rebuild objects from cursor rows. attachEntity hands
 * each attached entity the DaoSession kept by the constructor. Column order is shared by the
 * Properties ordinals, the CREATE TABLE list, the bind indexes and the cursor offsets.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.base.core.db.entity.JoinGroupEntity;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "JOIN_GROUP_ENTITY".
 */
public class JoinGroupEntityDao extends AbstractDao<JoinGroupEntity, Void> {

    public static final String TABLENAME = "JOIN_GROUP_ENTITY";

    /**
     * Properties of entity JoinGroupEntity.<br>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * No property is flagged as primary key (fourth argument false), which matches the Void
         * key type of this DAO.
         */
        public final static Property GroupId = new Property(0, long.class, "groupId", false, "GROUP_ID");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Status = new Property(2, int.class, "status", false, "STATUS");
        public final static Property Uid = new Property(3, String.class, "uid", false, "UID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property SrcUid = new Property(5, String.class, "srcUid", false, "SRC_UID");
        public final static Property SrcName = new Property(6, String.class, "srcName", false, "SRC_NAME");
        public final static Property GroupName = new Property(7, String.class, "groupName", false, "GROUP_NAME");
        public final static Property CreateTime = new Property(8, long.class, "createTime", false, "CREATE_TIME");
        public final static Property OptTime = new Property(9, long.class, "optTime", false, "OPT_TIME");
    }

    /**
     * Set only by the two-argument constructor; after the one-argument constructor it stays null,
     * and attachEntity then passes null to each entity.
     */
    private DaoSession daoSession;


    public JoinGroupEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public JoinGroupEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GROUP_ID, TYPE, STATUS and both time columns are NOT NULL because they map to Java
        // primitives; the five text columns allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_GROUP_ENTITY\" (" + //
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 0: groupId
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"STATUS\" INTEGER NOT NULL ," + // 2: status
                "\"UID\" TEXT," + // 3: uid
                "\"NAME\" TEXT," + // 4: name
                "\"SRC_UID\" TEXT," + // 5: srcUid
                "\"SRC_NAME\" TEXT," + // 6: srcName
                "\"GROUP_NAME\" TEXT," + // 7: groupName
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 8: createTime
                "\"OPT_TIME\" INTEGER NOT NULL );"); // 9: optTime
        // Uses the same constraint prefix as the table, so IF NOT EXISTS covers the index too. A
        // second row with the same GROUP_ID and UID pair violates it, but rows whose UID is NULL
        // do not collide, since SQLite treats NULLs as distinct in unique indexes.
        db.execSQL(  "CREATE UNIQUE INDEX " + constraint +
                "IDX_JOIN_GROUP_ENTITY_GROUP_ID_UID ON \"JOIN_GROUP_ENTITY\"" +
                " (\"GROUP_ID\" ASC,\"UID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOIN_GROUP_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, JoinGroupEntity entity) {
        // Clears earlier bindings so that a null uid, name, srcUid, srcName or groupName, left
        // unbound, is stored as NULL rather than as a value from a previous row.
        stmt.clearBindings();
        // Bind indexes are 1-based, one more than the Property ordinal: groupId, ordinal 0, goes
        // to index 1 and optTime, ordinal 9, to index 10.
        stmt.bindLong(1, entity.getGroupId());
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getStatus());
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(4, uid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String srcUid = entity.getSrcUid();
        if (srcUid != null) {
            stmt.bindString(6, srcUid);
        }
 
        String srcName = entity.getSrcName();
        if (srcName != null) {
            stmt.bindString(7, srcName);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(8, groupName);
        }
        stmt.bindLong(9, entity.getCreateTime());
        stmt.bindLong(10, entity.getOptTime());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, JoinGroupEntity entity) {
        // Does the same binding as the DatabaseStatement overload, for a native Android
        // SQLiteStatement; both overloads must list the columns in the same order.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getGroupId());
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getStatus());
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(4, uid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String srcUid = entity.getSrcUid();
        if (srcUid != null) {
            stmt.bindString(6, srcUid);
        }
 
        String srcName = entity.getSrcName();
        if (srcName != null) {
            stmt.bindString(7, srcName);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(8, groupName);
        }
        stmt.bindLong(9, entity.getCreateTime());
        stmt.bindLong(10, entity.getOptTime());
    }

    @Override
    protected final void attachEntity(JoinGroupEntity entity) {
        // The base class step runs first, then the session stored by the constructor is handed to
        // the entity.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so every row yields a null key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public JoinGroupEntity readEntity(Cursor cursor, int offset) {
        // type and status are read with getInt, the text columns through isNull so NULL becomes
        // Java null, and the two times with getLong.
        JoinGroupEntity entity = new JoinGroupEntity( //
            cursor.getLong(offset + 0), // groupId
            cursor.getInt(offset + 1), // type
            cursor.getInt(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // srcUid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // srcName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // groupName
            cursor.getLong(offset + 8), // createTime
            cursor.getLong(offset + 9) // optTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, JoinGroupEntity entity, int offset) {
        entity.setGroupId(cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setStatus(cursor.getInt(offset + 2));
        entity.setUid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSrcUid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSrcName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGroupName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.getLong(offset + 8));
        entity.setOptTime(cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(JoinGroupEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(JoinGroupEntity entity) {
        // Returns null for every entity, so this DAO has no key by which to address a row.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(JoinGroupEntity entity) {
        // Always false, consistent with getKey returning null.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

/*
 * Maps GroupMember entities to the SQLite table GROUP_MEMBER through greenDAO's AbstractDao, keyed
 * by an autoincrementing "_id" column. All seven fields are wrapper types, so every column is
 * nullable and every bind and read checks for null. The schema adds a unique index on (UID, CID).
 * bindValues and readEntity rely on the same column order as Properties, and updateKeyAfterInsert
 * stores the new row id back into the entity.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class GroupMemberDao extends AbstractDao<GroupMember, Long> {

    public static final String TABLENAME = "GROUP_MEMBER";

    /**
     * Properties of entity GroupMember.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named "_id" rather than ID; the other columns use the uppercase
         * property names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Cid = new Property(1, Long.class, "cid", false, "CID");
        public final static Property Uid = new Property(2, String.class, "uid", false, "UID");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property IsActive = new Property(4, Boolean.class, "isActive", false, "IS_ACTIVE");
        public final static Property Pinyin = new Property(5, String.class, "pinyin", false, "PINYIN");
        public final static Property IsGag = new Property(6, Boolean.class, "isGag", false, "IS_GAG");
    }

    /**
     * Set only by the two-argument constructor and handed to each entity in attachEntity; it stays
     * null otherwise.
     */
    private DaoSession daoSession;


    public GroupMemberDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public GroupMemberDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse the id of a deleted row. The unique index on
        // (UID, CID) rejects a second row with the same uid and cid, but SQLite treats NULLs as
        // distinct, so rows with a null uid or cid never conflict. The same constraint text is
        // reused, so the index is created with IF NOT EXISTS exactly when the table is.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_MEMBER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CID\" INTEGER," + // 1: cid
                "\"UID\" TEXT," + // 2: uid
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"IS_ACTIVE\" INTEGER," + // 4: isActive
                "\"PINYIN\" TEXT," + // 5: pinyin
                "\"IS_GAG\" INTEGER);"); // 6: isGag
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GROUP_MEMBER_UID_CID ON \"GROUP_MEMBER\"" +
                " (\"UID\" ASC,\"CID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Dropping the table also removes its unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_MEMBER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupMember entity) {
        // Clearing first keeps a previous entity's values off a reused statement; unbound
        // parameters are NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so on insert SQLite assigns the next id.
            stmt.bindLong(1, id);
        }
 
        Long cid = entity.getCid();
        if (cid != null) {
            stmt.bindLong(2, cid);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        Boolean isActive = entity.getIsActive();
        if (isActive != null) {
            // Booleans are stored as 1 or 0, and a null Boolean leaves the column NULL.
            stmt.bindLong(5, isActive ? 1L: 0L);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(6, pinyin);
        }
 
        Boolean isGag = entity.getIsGag();
        if (isGag != null) {
            stmt.bindLong(7, isGag ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupMember entity) {
        // Mirrors the DatabaseStatement overload exactly; keep the two in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long cid = entity.getCid();
        if (cid != null) {
            stmt.bindLong(2, cid);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        Boolean isActive = entity.getIsActive();
        if (isActive != null) {
            stmt.bindLong(5, isActive ? 1L: 0L);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(6, pinyin);
        }
 
        Boolean isGag = entity.getIsGag();
        if (isGag != null) {
            stmt.bindLong(7, isGag ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void attachEntity(GroupMember entity) {
        super.attachEntity(entity);
        // The base class attaches first, then the session is set on the entity.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's slice, at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GroupMember readEntity(Cursor cursor, int offset) {
        // The arguments follow the column order, which must match GroupMember's constructor.
        // Booleans are read as getShort != 0, so a stored 2 reads as true.
        GroupMember entity = new GroupMember(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // cid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isActive
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pinyin
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0 // isGag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupMember entity, int offset) {
        // Refreshes an existing instance in place, the id included, using the same offsets as
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsActive(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setPinyin(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsGag(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GroupMember entity, long rowId) {
        // The insert's row id becomes the entity's id, so after the insert the entity can be found
        // by its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GroupMember entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(GroupMember entity) {
        // Needs a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update GroupMember entities in place.
        return true;
    }
    
}

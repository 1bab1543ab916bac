/*
 * Maps Single objects to rows of the SINGLE table, keyed by the text uid, through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The two bindValues methods write an
 * entity's fields into statement parameters in column order, and the readEntity methods rebuild
 * the fields from cursor columns in that same order. The three Boolean fields are stored as
 * INTEGER 1 or 0, and a null field becomes SQL NULL in both directions. attachEntity hands the
 * session to an entity so that its own delete, update and refresh can reach this DAO.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "SINGLE".
*/
public class SingleDao extends AbstractDao<Single, String> {

    /**
     * Must stay equal to the table name that createTable and dropTable spell out as literals,
     * because those methods do not use this constant.
     */
    public static final String TABLENAME = "SINGLE";

    /**
     * Properties of entity Single.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the column position. The bind index is that number plus one, and the
         * cursor offset is offset plus that number, so reordering columns means changing
         * createTable, bindValues and readEntity together. Only Uid is marked as the primary key.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property IsNotification = new Property(1, Boolean.class, "isNotification", false, "IS_NOTIFICATION");
        public final static Property IsTop = new Property(2, Boolean.class, "isTop", false, "IS_TOP");
        public final static Property ChatBackgroud = new Property(3, String.class, "chatBackgroud", false, "CHAT_BACKGROUD");
        public final static Property IsToReceive = new Property(4, Boolean.class, "isToReceive", false, "IS_TO_RECEIVE");
    }

    /**
     * Null when the one-argument constructor is used; attachEntity then gives entities a null
     * session, and Single.delete, update and refresh throw DaoException.
     */
    private DaoSession daoSession;


    public SingleDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public SingleDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call against an existing table does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UID is TEXT PRIMARY KEY NOT NULL, so uid must be set before insert; a null uid leaves
        // parameter 1 unbound, and SQLite rejects the row.
        db.execSQL("CREATE TABLE " + constraint + "\"SINGLE\" (" + //
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"IS_NOTIFICATION\" INTEGER," + // 1: isNotification
                "\"IS_TOP\" INTEGER," + // 2: isTop
                "\"CHAT_BACKGROUD\" TEXT," + // 3: chatBackgroud
                "\"IS_TO_RECEIVE\" INTEGER);"); // 4: isToReceive
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SINGLE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Single entity) {
        // Statements are reused across calls, so clearing first resets every parameter to NULL;
        // without it, a null field would keep the previous entity's value.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        Boolean isNotification = entity.getIsNotification();
        if (isNotification != null) {
            // true binds 1 and false binds 0; a null Boolean is skipped and stays NULL, which
            // readEntity turns back into null.
            stmt.bindLong(2, isNotification ? 1L: 0L);
        }
 
        Boolean isTop = entity.getIsTop();
        if (isTop != null) {
            stmt.bindLong(3, isTop ? 1L: 0L);
        }
 
        String chatBackgroud = entity.getChatBackgroud();
        if (chatBackgroud != null) {
            stmt.bindString(4, chatBackgroud);
        }
 
        Boolean isToReceive = entity.getIsToReceive();
        if (isToReceive != null) {
            stmt.bindLong(5, isToReceive ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Single entity) {
        // Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement; the two
        // must stay identical in positions and null handling.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        Boolean isNotification = entity.getIsNotification();
        if (isNotification != null) {
            stmt.bindLong(2, isNotification ? 1L: 0L);
        }
 
        Boolean isTop = entity.getIsTop();
        if (isTop != null) {
            stmt.bindLong(3, isTop ? 1L: 0L);
        }
 
        String chatBackgroud = entity.getChatBackgroud();
        if (chatBackgroud != null) {
            stmt.bindString(4, chatBackgroud);
        }
 
        Boolean isToReceive = entity.getIsToReceive();
        if (isToReceive != null) {
            stmt.bindLong(5, isToReceive ? 1L: 0L);
        }
    }

    @Override
    protected final void attachEntity(Single entity) {
        // Runs super first, then sets the session, so the entity's delete, update and refresh find
        // this DAO through DaoSession.getSingleDao.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the uid column at offset, so the key is available without building a whole
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    

    /** @inheritdoc */
    @Override
    public Single readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus the property position, so a row may hold other columns
        // before this entity's. Booleans come back as getShort != 0: a stored 1 gives true, 0
        // gives false, any other nonzero value such as 2 also gives true, and NULL stays null.
        Single entity = new Single( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isNotification
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // isTop
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chatBackgroud
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // isToReceive
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Single entity, int offset) {
        // Overwrites every field of an existing instance, uid included, from the same column
        // positions as the constructing overload.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIsNotification(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setIsTop(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setChatBackgroud(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsToReceive(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Single entity, long rowId) {
        // The key is the text uid, not SQLite's rowid, so rowId is not used and the entity is left
        // unchanged.
        return entity.getUid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Single entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Single entity) {
        // Only uid decides this: true once it is non-null.
        return entity.getUid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

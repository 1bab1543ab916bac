/*
 * Maps Folders objects to and from a seventeen-column SQLite table named FOLDERS through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema. Properties gives each
 * column an ordinal, and that ordinal is used as the cursor position (offset + ordinal) and, plus
 * one, as the statement bind index. The bindValues overloads copy entity fields into insert and
 * update statements, and readEntity builds or refills entities from cursor rows.
 * updateKeyAfterInsert writes the new SQLite row id back into the entity. When a DaoSession is
 * supplied, attachEntity passes it to each entity the DAO attaches.
 */
package com.belrebex.mail.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * 邮件文件夹    
 */
public class FoldersDao extends AbstractDao<Folders, Long> {

    /**
     * Must match the quoted name used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "FOLDERS";

    /**
     * Properties of entity Folders.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key (the true argument). Every ordinal
         * here must match the column order in createTable, the bind index minus one in bindValues,
         * and the cursor position in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Display_name = new Property(2, String.class, "display_name", false, "DISPLAY_NAME");
        /**
         * Integer properties are written with bindLong and read back with cursor.getInt. A stored
         * value outside the 32-bit range would therefore not come back unchanged.
         */
        public final static Property Last_updated = new Property(3, Integer.class, "last_updated", false, "LAST_UPDATED");
        public final static Property Unread_count = new Property(4, Integer.class, "unread_count", false, "UNREAD_COUNT");
        public final static Property Visible_limit = new Property(5, Integer.class, "visible_limit", false, "VISIBLE_LIMIT");
        /**
         * String properties map to TEXT columns and are bound with bindString.
         */
        public final static Property Status = new Property(6, String.class, "status", false, "STATUS");
        public final static Property Push_state = new Property(7, String.class, "push_state", false, "PUSH_STATE");
        public final static Property Last_pushed = new Property(8, Integer.class, "last_pushed", false, "LAST_PUSHED");
        public final static Property Flagged_count = new Property(9, Integer.class, "flagged_count", false, "FLAGGED_COUNT");
        public final static Property Integrate = new Property(10, Integer.class, "integrate", false, "INTEGRATE");
        public final static Property Top_group = new Property(11, Integer.class, "top_group", false, "TOP_GROUP");
        public final static Property Poll_class = new Property(12, String.class, "poll_class", false, "POLL_CLASS");
        public final static Property Push_class = new Property(13, String.class, "push_class", false, "PUSH_CLASS");
        public final static Property Display_class = new Property(14, String.class, "display_class", false, "DISPLAY_CLASS");
        public final static Property Notify_class = new Property(15, String.class, "notify_class", false, "NOTIFY_CLASS");
        /**
         * Ordinal 16 is the last column, so a full row spans cursor positions offset through
         * offset + 16.
         */
        public final static Property More_messages = new Property(16, String.class, "more_messages", false, "MORE_MESSAGES");
    }

    /**
     * Stays null when the single-argument constructor is used. attachEntity then hands null to
     * each entity.
     */
    private DaoSession daoSession;


    /**
     * No session is kept, so entities attached by this instance receive a null session.
     */
    public FoldersDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session so that attachEntity can pass it on to every entity this DAO attaches.
     */
    public FoldersDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS "FOLDERS"", so a
        // repeated call leaves an existing table alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring ID as INTEGER PRIMARY KEY makes it the SQLite rowid, so the row id returned by
        // an insert equals ID. AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        // The other sixteen columns have no NOT NULL or default, so every one of them may hold
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FOLDERS\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"DISPLAY_NAME\" TEXT," + // 2: display_name
                "\"LAST_UPDATED\" INTEGER," + // 3: last_updated
                "\"UNREAD_COUNT\" INTEGER," + // 4: unread_count
                "\"VISIBLE_LIMIT\" INTEGER," + // 5: visible_limit
                "\"STATUS\" TEXT," + // 6: status
                "\"PUSH_STATE\" TEXT," + // 7: push_state
                "\"LAST_PUSHED\" INTEGER," + // 8: last_pushed
                "\"FLAGGED_COUNT\" INTEGER," + // 9: flagged_count
                "\"INTEGRATE\" INTEGER," + // 10: integrate
                "\"TOP_GROUP\" INTEGER," + // 11: top_group
                "\"POLL_CLASS\" TEXT," + // 12: poll_class
                "\"PUSH_CLASS\" TEXT," + // 13: push_class
                "\"DISPLAY_CLASS\" TEXT," + // 14: display_class
                "\"NOTIFY_CLASS\" TEXT," + // 15: notify_class
                "\"MORE_MESSAGES\" TEXT);"); // 16: more_messages
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS "FOLDERS", which succeeds even when the table
        // is absent. With false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLDERS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Folders entity) {
        // Statements are reused across entities and null fields are skipped rather than bound.
        // Clearing first resets every parameter to NULL; without it, a null field would keep the
        // previous entity's value.
        stmt.clearBindings();
 
        // SQLite parameters are 1-based, so the bind index is the property ordinal plus one (id
        // ordinal 0 goes to index 1). A null id leaves parameter 1 NULL, and SQLite then assigns a
        // fresh ID on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String display_name = entity.getDisplay_name();
        if (display_name != null) {
            stmt.bindString(3, display_name);
        }
 
        // The Integer is unboxed and widened to long for bindLong. A null skips the bind, so the
        // column stores NULL rather than 0.
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            stmt.bindLong(4, last_updated);
        }
 
        Integer unread_count = entity.getUnread_count();
        if (unread_count != null) {
            stmt.bindLong(5, unread_count);
        }
 
        Integer visible_limit = entity.getVisible_limit();
        if (visible_limit != null) {
            stmt.bindLong(6, visible_limit);
        }
 
        // Status ordinal 6 is bound at index 7. The same ordinal-plus-one rule holds for every
        // field below.
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
 
        String push_state = entity.getPush_state();
        if (push_state != null) {
            stmt.bindString(8, push_state);
        }
 
        Integer last_pushed = entity.getLast_pushed();
        if (last_pushed != null) {
            stmt.bindLong(9, last_pushed);
        }
 
        Integer flagged_count = entity.getFlagged_count();
        if (flagged_count != null) {
            stmt.bindLong(10, flagged_count);
        }
 
        Integer integrate = entity.getIntegrate();
        if (integrate != null) {
            stmt.bindLong(11, integrate);
        }
 
        Integer top_group = entity.getTop_group();
        if (top_group != null) {
            stmt.bindLong(12, top_group);
        }
 
        String poll_class = entity.getPoll_class();
        if (poll_class != null) {
            stmt.bindString(13, poll_class);
        }
 
        String push_class = entity.getPush_class();
        if (push_class != null) {
            stmt.bindString(14, push_class);
        }
 
        String display_class = entity.getDisplay_class();
        if (display_class != null) {
            stmt.bindString(15, display_class);
        }
 
        String notify_class = entity.getNotify_class();
        if (notify_class != null) {
            stmt.bindString(16, notify_class);
        }
 
        String more_messages = entity.getMore_messages();
        if (more_messages != null) {
            // Index 17 is the final parameter, for more_messages at ordinal 16.
            stmt.bindString(17, more_messages);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Folders entity) {
        // Same binding as the DatabaseStatement overload but on a plain Android SQLiteStatement.
        // Any column change has to be made in both overloads and in both readEntity methods.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String display_name = entity.getDisplay_name();
        if (display_name != null) {
            stmt.bindString(3, display_name);
        }
 
        Integer last_updated = entity.getLast_updated();
        if (last_updated != null) {
            stmt.bindLong(4, last_updated);
        }
 
        Integer unread_count = entity.getUnread_count();
        if (unread_count != null) {
            stmt.bindLong(5, unread_count);
        }
 
        Integer visible_limit = entity.getVisible_limit();
        if (visible_limit != null) {
            stmt.bindLong(6, visible_limit);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
 
        String push_state = entity.getPush_state();
        if (push_state != null) {
            stmt.bindString(8, push_state);
        }
 
        Integer last_pushed = entity.getLast_pushed();
        if (last_pushed != null) {
            stmt.bindLong(9, last_pushed);
        }
 
        Integer flagged_count = entity.getFlagged_count();
        if (flagged_count != null) {
            stmt.bindLong(10, flagged_count);
        }
 
        Integer integrate = entity.getIntegrate();
        if (integrate != null) {
            stmt.bindLong(11, integrate);
        }
 
        Integer top_group = entity.getTop_group();
        if (top_group != null) {
            stmt.bindLong(12, top_group);
        }
 
        String poll_class = entity.getPoll_class();
        if (poll_class != null) {
            stmt.bindString(13, poll_class);
        }
 
        String push_class = entity.getPush_class();
        if (push_class != null) {
            stmt.bindString(14, push_class);
        }
 
        String display_class = entity.getDisplay_class();
        if (display_class != null) {
            stmt.bindString(15, display_class);
        }
 
        String notify_class = entity.getNotify_class();
        if (notify_class != null) {
            stmt.bindString(16, notify_class);
        }
 
        String more_messages = entity.getMore_messages();
        if (more_messages != null) {
            stmt.bindString(17, more_messages);
        }
    }

    @Override
    protected final void attachEntity(Folders entity) {
        // The superclass handles its own attach bookkeeping first. The next line then gives the
        // entity this DAO's session, which is null if none was passed to the constructor.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. The key is the column at
        // offset + 0, returned as null when that column is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Folders readEntity(Cursor cursor, int offset) {
        // Each argument reads column offset + ordinal. The isNull checks keep SQL NULL as Java
        // null, where getInt or getLong alone would return 0. Arguments must follow ordinal order,
        // because the constructor takes them by position.
        Folders entity = new Folders(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // display_name
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // last_updated
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // unread_count
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // visible_limit
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // push_state
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // last_pushed
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // flagged_count
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // integrate
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // top_group
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // poll_class
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // push_class
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // display_class
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // notify_class
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // more_messages
        );
        // A new instance is returned on every call. This overload never reuses an existing object.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Folders entity, int offset) {
        // Refills an existing instance in place. Every field, including the id, is overwritten,
        // and NULL columns set the matching field to null rather than leaving its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDisplay_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLast_updated(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUnread_count(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setVisible_limit(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPush_state(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLast_pushed(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setFlagged_count(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setIntegrate(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setTop_group(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setPoll_class(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPush_class(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDisplay_class(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setNotify_class(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMore_messages(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Folders entity, long rowId) {
        // rowId is the id SQLite reports for the insert, which equals ID because ID is the INTEGER
        // PRIMARY KEY. Example: inserting a Folders with null id that SQLite stores as row 5 sets
        // the entity's id to 5 and returns 5.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Folders entity) {
        // A null entity yields a null key here instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Folders entity) {
        // No null check here, so the entity must be non-null. An entity whose id is still null
        // reports no key, for example before its first insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the inherited update and refresh operations accept Folders entities.
        return true;
    }
    
}

/*
 * Maps Threads entities to the THREADS table through greenDAO, with an Integer key in ID and three
 * more nullable integer columns. Column positions are shared by every method: Properties and the
 * CREATE statement list them 0 to 3, bindValues binds them as parameters 1 to 4, and the read
 * methods fetch them at offset plus 0 to 3. Adding or reordering a column therefore means changing
 * all of these together. Entities attached through a DAO built with a session are handed that
 * session.
 */
package com.belrebex.mail.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "THREADS".
 */
public class ThreadsDao extends AbstractDao<Threads, Integer> {

    public static final String TABLENAME = "THREADS";

    /**
     * Properties of entity Threads.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal must match the cursor offset used in readEntity.
         */
        public final static Property Id = new Property(0, Integer.class, "id", true, "ID");
        public final static Property Message_id = new Property(1, Integer.class, "message_id", false, "MESSAGE_ID");
        public final static Property Root = new Property(2, Integer.class, "root", false, "ROOT");
        public final static Property Parent = new Property(3, Integer.class, "parent", false, "PARENT");
    }

    /**
     * Stays null when the one-argument constructor is used, so attachEntity then passes null to
     * the entity.
     */
    private DaoSession daoSession;


    public ThreadsDao(DaoConfig config) {
        super(config);
    }
    
    public ThreadsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is declared INTEGER PRIMARY KEY, which in SQLite makes it the rowid alias; the other
        // three columns allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"THREADS\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MESSAGE_ID\" INTEGER," + // 1: message_id
                "\"ROOT\" INTEGER," + // 2: root
                "\"PARENT\" INTEGER);"); // 3: parent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"THREADS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement databaseStatement, Threads entity) {
        // Statements are reused between rows, so clearing first makes a null field bind as SQL
        // NULL instead of keeping the previous entity's value.
        databaseStatement.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            databaseStatement.bindLong(1, id);
        }
 
        Integer message_id = entity.getMessage_id();
        if (message_id != null) {
            databaseStatement.bindLong(2, message_id);
        }
 
        Integer root = entity.getRoot();
        if (root != null) {
            databaseStatement.bindLong(3, root);
        }
 
        Integer parent = entity.getParent();
        if (parent != null) {
            databaseStatement.bindLong(4, parent);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Threads entity) {
        // Same binding as the DatabaseStatement overload, for the plain Android statement; the two
        // must stay identical in order and null handling.
        stmt.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer message_id = entity.getMessage_id();
        if (message_id != null) {
            stmt.bindLong(2, message_id);
        }
 
        Integer root = entity.getRoot();
        if (root != null) {
            stmt.bindLong(3, root);
        }
 
        Integer parent = entity.getParent();
        if (parent != null) {
            stmt.bindLong(4, parent);
        }
    }

    @Override
    protected final void attachEntity(Threads entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // A NULL ID yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }    

    @Override
    public Threads readEntity(Cursor cursor, int offset) {
        Threads entity = new Threads(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // message_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // root
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // parent
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Threads entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructor-based
        // overload above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setMessage_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setRoot(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setParent(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Integer updateKeyAfterInsert(Threads entity, long rowId) {
        // The key is taken from the entity's own id; rowId is not used.
        return entity.getId();
    }
    
    @Override
    public Integer getKey(Threads entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public boolean hasKey(Threads entity) {
        return entity.getId() != null;
    }
    
}

/*
 * Maps PendingCommands entities to the three-column PENDING_COMMANDS table, keyed by the Integer
 * id. The static methods create and drop the table. bindValues writes id, command and arguments
 * into statement parameters 1 to 3, and readKey and readEntity read them from cursor positions
 * offset to offset + 2. attachEntity gives each attached entity this DAO's session so that its
 * delete, update and refresh work.
 */
package com.belrebex.mail.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "PENDING_COMMANDS".
 */
public class PendingCommandsDao extends AbstractDao<PendingCommands, Integer> {

    public static final String TABLENAME = "PENDING_COMMANDS";

    /**
     * Properties of entity PendingCommands.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Integer.class, "id", true, "ID");
        public final static Property Command = new Property(1, String.class, "command", false, "COMMAND");
        public final static Property Arguments = new Property(2, String.class, "arguments", false, "ARGUMENTS");
    }

    /**
     * Null when the one-argument constructor is used, so entities attached by that DAO get no DAO
     * of their own, and their delete, update and refresh throw DaoException.
     */
    private DaoSession daoSession;


    public PendingCommandsDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public PendingCommandsDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order ID, COMMAND, ARGUMENTS must match Property ordinals 0, 1 and 2, because
        // readEntity reads by position.
        db.execSQL("CREATE TABLE " + constraint + "\"PENDING_COMMANDS\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COMMAND\" TEXT," + // 1: command
                "\"ARGUMENTS\" TEXT);"); // 2: arguments
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PENDING_COMMANDS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PendingCommands entity) {
        // Clears earlier bindings so that a null command or arguments is written as NULL, not as
        // the value from a previous entity.
        stmt.clearBindings();

        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String command = entity.getCommand();
        if (command != null) {
            stmt.bindString(2, command);
        }

        String arguments = entity.getArguments();
        if (arguments != null) {
            stmt.bindString(3, arguments);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PendingCommands entity) {
        // Mirrors the DatabaseStatement version above; keep both in step.
        stmt.clearBindings();

        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String command = entity.getCommand();
        if (command != null) {
            stmt.bindString(2, command);
        }

        String arguments = entity.getArguments();
        if (arguments != null) {
            stmt.bindString(3, arguments);
        }
    }

    @Override
    protected final void attachEntity(PendingCommands entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // A NULL key column gives null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }

    @Override
    public PendingCommands readEntity(Cursor cursor, int offset) {
        // With offset 3, id comes from column 3, command from column 4 and arguments from column
        // 5.
        PendingCommands entity = new PendingCommands(
                cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // command
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // arguments
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PendingCommands entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setCommand(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArguments(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Integer updateKeyAfterInsert(PendingCommands entity, long rowId) {
        // Ignores rowId and keeps the entity's own id, which stays null if the entity was inserted
        // without one.
        return entity.getId();
    }

    @Override
    public Integer getKey(PendingCommands entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PendingCommands entity) {
        // Requires a non-null entity, unlike getKey, which returns null for a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

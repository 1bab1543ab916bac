/*
 * Maps `CustomSmileEntity` objects to the CUSTOM_SMILE_ENTITY table, keyed by the integer column
 * ICONID. `createTable`, the `Properties` ordinals, the bind indexes (ordinal + 1) and the cursor
 * offsets (offset + ordinal) all follow one column order. Most fields are primitives and are
 * always bound. Only url and path may be NULL.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.base.core.db.entity.CustomSmileEntity;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * The key type is `Long`. The entity keeps the id as a primitive long, so this DAO treats every
 * entity as already having a key.
 */
public class CustomSmileEntityDao extends AbstractDao<CustomSmileEntity, Long> {

    public static final String TABLENAME = "CUSTOM_SMILE_ENTITY";

    public static class Properties {
        /**
         * ICONID is declared INTEGER PRIMARY KEY, so in SQLite it is the row id itself.
         */
        public static final Property IconId = new Property(0, long.class, "iconId", true, "ICONID");
        public static final Property Width = new Property(1, int.class, "width", false, "WIDTH");
        public static final Property Height = new Property(2, int.class, "height", false, "HEIGHT");
        public static final Property Url = new Property(3, String.class, "url", false, "URL");
        public static final Property Sequence = new Property(4, int.class, "sequence", false, "SEQUENCE");
        public static final Property IsGif = new Property(5, boolean.class, "isGif", false, "IS_GIF");
        public static final Property Path = new Property(6, String.class, "path", false, "PATH");
    }


    public CustomSmileEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public CustomSmileEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL on the primitive columns matches `bindValues`, which always binds them. It also
        // matches `readEntity`, which reads them without NULL checks.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM_SMILE_ENTITY\" (" +
                "\"ICONID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: iconId
                "\"WIDTH\" INTEGER NOT NULL ," + // 1: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 2: height
                "\"URL\" TEXT," + // 3: url
                "\"SEQUENCE\" INTEGER NOT NULL ," + // 4: sequence
                "\"IS_GIF\" INTEGER NOT NULL ," + // 5: isGif
                "\"PATH\" TEXT);"); // 6: path
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM_SMILE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomSmileEntity entity) {
        stmt.clearBindings();
        // The id is always bound, including 0, because a primitive long cannot be null.
        stmt.bindLong(1, entity.getIconId());
        stmt.bindLong(2, entity.getWidth());

        stmt.bindLong(3, entity.getHeight());
 
        // Only url and path are nullable. When they are null, the index stays cleared and the
        // column stores NULL.
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        stmt.bindLong(5, entity.getSequence());
        // Stores isGif as 1L for true and 0L for false. `readEntity` maps any non-zero value back
        // to true.
        stmt.bindLong(6, entity.getIsGif() ? 1L: 0L);
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }
    }

    /**
     * Must mirror the `DatabaseStatement` overload index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomSmileEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getIconId());
        stmt.bindLong(2, entity.getWidth());
        stmt.bindLong(3, entity.getHeight());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        stmt.bindLong(5, entity.getSequence());
        stmt.bindLong(6, entity.getIsGif() ? 1L: 0L);
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No NULL check, because ICONID is NOT NULL. A NULL here would read as 0 from the cursor.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public CustomSmileEntity readEntity(Cursor cursor, int offset) {
        // Reads the seven columns starting at `offset`. Only url and path can become null, and all
        // other fields take the cursor's primitive values.
        CustomSmileEntity entity = new CustomSmileEntity(
            cursor.getLong(offset + 0), // iconId
            cursor.getInt(offset + 1), // width
            cursor.getInt(offset + 2), // height
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.getInt(offset + 4), // sequence
            cursor.getShort(offset + 5) != 0, // isGif
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // path
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CustomSmileEntity entity, int offset) {
        entity.setIconId(cursor.getLong(offset + 0));
        entity.setWidth(cursor.getInt(offset + 1));
        entity.setHeight(cursor.getInt(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSequence(cursor.getInt(offset + 4));
        entity.setIsGif(cursor.getShort(offset + 5) != 0);
        entity.setPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /**
     * Because ICONID is the row id, the returned rowId equals the bound id. For example, inserting
     * iconId 42 yields rowId 42, which is written back unchanged.
     */
    @Override
    protected final Long updateKeyAfterInsert(CustomSmileEntity entity, long rowId) {
        entity.setIconId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CustomSmileEntity entity) {
        if(entity != null) {
            return entity.getIconId();
        } else {
            return null;
        }
    }

    /**
     * Any call throws `UnsupportedOperationException`, since a primitive long key is never null.
     */
    @Override    
    public boolean hasKey(CustomSmileEntity entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

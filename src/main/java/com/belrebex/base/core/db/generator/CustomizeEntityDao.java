/*
 * Maps CustomizeEntity to the SQLite table CUSTOMIZE_ENTITY for greenDAO. Three orders must stay
 * in step: the Properties indexes 0–9, the column list in createTable, and both the 1-based bind
 * positions in bindValues and the cursor offsets in readEntity. AbstractDao calls bindValues when
 * it builds insert or update statements, and readKey or readEntity when it turns query rows into
 * objects. It calls updateKeyAfterInsert to push the new rowid back into the entity. Adding a
 * column means changing all of these places together with the entity constructor.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CUSTOMIZE_ENTITY".
 */
public class CustomizeEntityDao extends AbstractDao<CustomizeEntity, Long> {

    public static final String TABLENAME = "CUSTOMIZE_ENTITY";

    /**
     * Properties of entity CustomizeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Maps to "_id", which createTable declares as INTEGER PRIMARY KEY. That makes it the
         * SQLite rowid, so inserting with id null lets SQLite choose the next number.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Action = new Property(1, String.class, "action", false, "ACTION");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property Extra = new Property(3, String.class, "extra", false, "EXTRA");
        public final static Property ImgUrl = new Property(4, String.class, "imgUrl", false, "IMG_URL");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        /**
         * The int.class and long.class properties correspond to the NOT NULL columns in
         * createTable. The boxed ones correspond to nullable columns.
         */
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
        public final static Property Appver = new Property(7, String.class, "appver", false, "APPVER");
        public final static Property BeginMs = new Property(8, long.class, "beginMs", false, "BEGIN_MS");
        public final static Property EndMs = new Property(9, long.class, "endMs", false, "END_MS");
    }

    public CustomizeEntityDao(DaoConfig config) {
        super(config);
    }

    public CustomizeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the statement becomes "CREATE TABLE IF NOT EXISTS ...", so repeating the call
        // is harmless. With false, SQLite raises an error if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMIZE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ACTION\" TEXT," + // 1: action
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"EXTRA\" TEXT," + // 3: extra
                "\"IMG_URL\" TEXT," + // 4: imgUrl
                "\"NAME\" TEXT," + // 5: name
                "\"TYPE\" INTEGER NOT NULL ," + // 6: type
                "\"APPVER\" TEXT," + // 7: appver
                "\"BEGIN_MS\" INTEGER NOT NULL ," + // 8: beginMs
                "\"END_MS\" INTEGER NOT NULL );"); // 9: endMs
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an error instead of
        // doing nothing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMIZE_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomizeEntity entity) {
        // Bindings are cleared first because a prepared statement is reused across entities. Null
        // fields are skipped below, so without the clear a skipped slot would keep the previous
        // entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // SQL parameters are 1-based, so each bind position is the Property index plus one.
            // For example, Id (index 0) binds at 1 and EndMs (index 9) binds at 10.
            stmt.bindLong(1, id);
        }

        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(2, action);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(4, extra);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(5, imgUrl);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        // type, beginMs and endMs are bound without a null check because their getters return
        // primitives.
        stmt.bindLong(7, entity.getType());

        String appver = entity.getAppver();
        if (appver != null) {
            stmt.bindString(8, appver);
        }
        stmt.bindLong(9, entity.getBeginMs());
        stmt.bindLong(10, entity.getEndMs());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomizeEntity entity) {
        // Same binding for Android's SQLiteStatement. It must stay identical to the
        // DatabaseStatement overload above, or inserts would differ depending on which statement
        // type greenDAO uses.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(2, action);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(4, extra);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(5, imgUrl);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        stmt.bindLong(7, entity.getType());

        String appver = entity.getAppver();
        if (appver != null) {
            stmt.bindString(8, appver);
        }
        stmt.bindLong(9, entity.getBeginMs());
        stmt.bindLong(10, entity.getEndMs());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin. It is nonzero when other
        // columns precede them; with offset 3, for example, the key is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CustomizeEntity readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, so a NULL becomes a Java null instead of
        // whatever getLong or getString return for NULL. The NOT NULL columns 6, 8 and 9 are read
        // directly.
        return new CustomizeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // action
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // extra
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imgUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.getInt(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // appver
            cursor.getLong(offset + 8), // beginMs
            cursor.getLong(offset + 9) // endMs
        );
    }

    @Override
    public void readEntity(Cursor cursor, CustomizeEntity entity, int offset) {
        // Refills an existing instance in place, overwriting all ten fields, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAction(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExtra(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImgUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
        entity.setAppver(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBeginMs(cursor.getLong(offset + 8));
        entity.setEndMs(cursor.getLong(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(CustomizeEntity entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the rowid SQLite returns is the key itself. For
        // example, the first insert into an empty table returns 1, and the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CustomizeEntity entity) {
        // A null entity yields a null key instead of throwing. hasKey below has no such guard and
        // throws NullPointerException on null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CustomizeEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao update calls on this table.
        return true;
    }
}

/*
 * Maps MailSetting key/value pairs to the MAIL_SETTING table through greenDAO's AbstractDao, using
 * the String KEY column as primary key. The ordinals in Properties, the column order in
 * createTable, the bind positions and the cursor offsets all follow the same order: key first,
 * value second. Entities read here get the DAO's session through attachEntity, and with it the DAO
 * that their delete, update and refresh methods need.
 */
package com.belrebex.mail.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "MAIL_SETTING".
*/
public class MailSettingDao extends AbstractDao<MailSetting, String> {

    public static final String TABLENAME = "MAIL_SETTING";

    /**
     * Properties of entity MailSetting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Key is the primary key, ordinal 0, bound at position 1; Value is ordinal 1, bound at
         * position 2.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
    }

    private DaoSession daoSession;


    public MailSettingDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public MailSettingDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // KEY is TEXT PRIMARY KEY NOT NULL, so the database never generates a key. Each row must
        // bring its own, and inserting a duplicate key violates the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"MAIL_SETTING\" (" + //
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"VALUE\" TEXT);"); // 1: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAIL_SETTING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MailSetting entity) {
        // Clears leftover bindings first. A null key is then left as NULL, which the NOT NULL
        // constraint rejects on insert.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MailSetting entity) {
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    protected final void attachEntity(MailSetting entity) {
        super.attachEntity(entity);
        // MailSetting.__setDaoSession looks up its DAO from this session. If the session is null,
        // the entity's delete, update and refresh throw DaoException.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public MailSetting readEntity(Cursor cursor, int offset) {
        MailSetting entity = new MailSetting( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // value
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MailSetting entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final String updateKeyAfterInsert(MailSetting entity, long rowId) {
        // The text key is the key both before and after insert; the rowId from the insert has no
        // part in it.
        return entity.getKey();
    }
    
    @Override
    public String getKey(MailSetting entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MailSetting entity) {
        // A null entity is not accepted here. An empty-string key counts as present, because only
        // null is tested.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

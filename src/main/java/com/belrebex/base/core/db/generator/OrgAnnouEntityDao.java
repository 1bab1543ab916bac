/*
 * Maps OrgAnnouEntity objects to rows of the ORG_ANNOU_ENTITY table for greenDAO's AbstractDao,
 * which calls bindValues to write an entity into a prepared statement and readEntity to rebuild
 * one from a cursor row. The entity has no primary key (the key type is Void), so every key hook
 * returns null or false, and rows are told apart only by the unique (ANNOU_ID, ORG_ID) index that
 * createTable builds. Column order is shared by the Properties ordinals, the CREATE TABLE
 * statement, the bind indices and the cursor offsets, so all four must change together.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.base.core.db.entity.OrgAnnouEntity;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "ORG_ANNOU_ENTITY".
*/
public class OrgAnnouEntityDao extends AbstractDao<OrgAnnouEntity, Void> {

    public static final String TABLENAME = "ORG_ANNOU_ENTITY";

    /**
     * Properties of entity OrgAnnouEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal: readEntity reads a column at offset plus its
         * ordinal and bindValues binds it at ordinal plus one, because statement parameters are
         * 1-based. For example, Title (ordinal 2) is read from offset+2 and bound at index 3.
         */
        public final static Property AnnouId = new Property(0, int.class, "annouId", false, "ANNOU_ID");
        public final static Property Action = new Property(1, String.class, "action", false, "ACTION");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Count = new Property(3, String.class, "count", false, "COUNT");
        public final static Property PublishUser = new Property(4, String.class, "publishUser", false, "PUBLISH_USER");
        public final static Property ReadType = new Property(5, boolean.class, "readType", false, "READ_TYPE");
        public final static Property OrgId = new Property(6, long.class, "orgId", false, "ORG_ID");
        public final static Property Time = new Property(7, long.class, "time", false, "TIME");
        public final static Property Content = new Property(8, String.class, "content", false, "CONTENT");
        public final static Property ImageUrl = new Property(9, String.class, "imageUrl", false, "IMAGE_URL");
    }

    /**
     * Only the two-argument constructor sets this; with the one-argument constructor, attachEntity
     * hands the entity a null session.
     */
    private DaoSession daoSession;


    public OrgAnnouEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public OrgAnnouEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix is used for both the table and the index, so an "if not exists" call
        // does not fail on either one when the schema already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORG_ANNOU_ENTITY\" (" +
                "\"ANNOU_ID\" INTEGER NOT NULL ," + // 0: annouId
                "\"ACTION\" TEXT," + // 1: action
                "\"TITLE\" TEXT," + // 2: title
                "\"COUNT\" TEXT," + // 3: count
                "\"PUBLISH_USER\" TEXT," + // 4: publishUser
                "\"READ_TYPE\" INTEGER NOT NULL ," + // 5: readType
                "\"ORG_ID\" INTEGER NOT NULL ," + // 6: orgId
                "\"TIME\" INTEGER NOT NULL ," + // 7: time
                "\"CONTENT\" TEXT," + // 8: content
                "\"IMAGE_URL\" TEXT);"); // 9: imageUrl
        // With no primary key, this index is the only duplicate guard: a plain insert of an
        // existing (annouId, orgId) pair fails with a SQLite constraint error, while the same
        // annouId under a different orgId is accepted.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ORG_ANNOU_ENTITY_ANNOU_ID_ORG_ID ON \"ORG_ANNOU_ENTITY\"" +
                " (\"ANNOU_ID\" ASC,\"ORG_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORG_ANNOU_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrgAnnouEntity entity) {
        // Statements are reused across entities and bindings persist until cleared, so without
        // this a null field, which is skipped below, would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getAnnouId());
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(2, action);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(4, count);
        }
 
        String publishUser = entity.getPublishUser();
        if (publishUser != null) {
            stmt.bindString(5, publishUser);
        }
        // The boolean is stored as 0 or 1 in a NOT NULL column; readEntity turns any non-zero
        // value back into true.
        stmt.bindLong(6, entity.getReadType() ? 1L: 0L);
        stmt.bindLong(7, entity.getOrgId());
        stmt.bindLong(8, entity.getTime());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(10, imageUrl);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's own SQLiteStatement; both must bind the
     * same indices in the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OrgAnnouEntity entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getAnnouId());
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(2, action);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(4, count);
        }
 
        String publishUser = entity.getPublishUser();
        if (publishUser != null) {
            stmt.bindString(5, publishUser);
        }
        stmt.bindLong(6, entity.getReadType() ? 1L: 0L);
        stmt.bindLong(7, entity.getOrgId());
        stmt.bindLong(8, entity.getTime());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(10, imageUrl);
        }
    }

    @Override
    protected final void attachEntity(OrgAnnouEntity entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, so the entity receives this DAO's
        // session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so every row yields a null key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public OrgAnnouEntity readEntity(Cursor cursor, int offset) {
        // String columns are checked with isNull so a stored NULL comes back as null. The
        // primitive columns (annouId, readType, orgId, time) are read directly because the table
        // declares them NOT NULL.
        OrgAnnouEntity entity = new OrgAnnouEntity(
            cursor.getInt(offset + 0), // annouId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // action
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // count
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // publishUser
            cursor.getShort(offset + 5) != 0, // readType
            cursor.getLong(offset + 6), // orgId
            cursor.getLong(offset + 7), // time
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // content
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // imageUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OrgAnnouEntity entity, int offset) {
        // Same column mapping as the constructor form, but it overwrites the fields of an existing
        // instance.
        entity.setAnnouId(cursor.getInt(offset + 0));
        entity.setAction(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCount(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPublishUser(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReadType(cursor.getShort(offset + 5) != 0);
        entity.setOrgId(cursor.getLong(offset + 6));
        entity.setTime(cursor.getLong(offset + 7));
        entity.setContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImageUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(OrgAnnouEntity entity, long rowId) {
        // The SQLite rowId is discarded because the entity has no field to hold a key.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(OrgAnnouEntity entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Tells the base class that entities of this type may be updated.
        return true;
    }

    @Override
    public boolean hasKey(OrgAnnouEntity entity) {
        // Always false, which matches getKey and readKey both returning null.
        return false;
    }
    
}

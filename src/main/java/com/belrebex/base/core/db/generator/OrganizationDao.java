/*
 * Maps Organization objects to rows of the ORGANIZATION table for greenDAO's AbstractDao, keyed by
 * a nullable Long id. On insert, bindValues leaves a null id unbound so SQLite assigns one, and
 * updateKeyAfterInsert copies the new rowId back into the entity; readKey and getKey expose that
 * id to the base class. Nullable wrapper fields become nullable columns and are written only when
 * non-null. The two primitive fields are always written. The Properties ordinals, the CREATE TABLE
 * column order, the bind indices and the cursor offsets all follow one sequence and must stay
 * aligned.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "ORGANIZATION".
*/
public class OrganizationDao extends AbstractDao<Organization, Long> {

    public static final String TABLENAME = "ORGANIZATION";

    /**
     * Properties of entity Organization.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only property flagged as primary key. Its column is declared INTEGER PRIMARY KEY,
         * which SQLite treats as the table's rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Avatar = new Property(1, String.class, "avatar", false, "AVATAR");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Pinyin = new Property(3, String.class, "pinyin", false, "PINYIN");
        /**
         * Wrapper types (Integer, Long, Boolean) map to nullable columns, while the primitive
         * types of ModifyInfo and IndustryType map to NOT NULL columns in createTable.
         */
        public final static Property UserType = new Property(4, Integer.class, "userType", false, "USER_TYPE");
        public final static Property CustomName = new Property(5, String.class, "customName", false, "CUSTOM_NAME");
        public final static Property CustomerManager = new Property(6, String.class, "customerManager", false, "CUSTOMER_MANAGER");
        public final static Property CustomerManagerPhone = new Property(7, String.class, "customerManagerPhone", false, "CUSTOMER_MANAGER_PHONE");
        public final static Property UserVersion = new Property(8, Long.class, "userVersion", false, "USER_VERSION");
        public final static Property IsAuth = new Property(9, Boolean.class, "isAuth", false, "IS_AUTH");
        public final static Property Address = new Property(10, String.class, "address", false, "ADDRESS");
        public final static Property Logo = new Property(11, String.class, "logo", false, "LOGO");
        public final static Property ModifyInfo = new Property(12, boolean.class, "modifyInfo", false, "MODIFY_INFO");
        public final static Property IndustryType = new Property(13, int.class, "industryType", false, "INDUSTRY_TYPE");
    }

    /**
     * Set only by the two-argument constructor; otherwise attachEntity passes null to the entity.
     */
    private DaoSession daoSession;


    public OrganizationDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public OrganizationDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Unlike the announcement table, there is no extra index here, so the prefix applies only
        // to CREATE TABLE.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORGANIZATION\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AVATAR\" TEXT," + // 1: avatar
                "\"NAME\" TEXT," + // 2: name
                "\"PINYIN\" TEXT," + // 3: pinyin
                "\"USER_TYPE\" INTEGER," + // 4: userType
                "\"CUSTOM_NAME\" TEXT," + // 5: customName
                "\"CUSTOMER_MANAGER\" TEXT," + // 6: customerManager
                "\"CUSTOMER_MANAGER_PHONE\" TEXT," + // 7: customerManagerPhone
                "\"USER_VERSION\" INTEGER," + // 8: userVersion
                "\"IS_AUTH\" INTEGER," + // 9: isAuth
                "\"ADDRESS\" TEXT," + // 10: address
                "\"LOGO\" TEXT," + // 11: logo
                "\"MODIFY_INFO\" INTEGER NOT NULL ," + // 12: modifyInfo
                "\"INDUSTRY_TYPE\" INTEGER NOT NULL );"); // 13: industryType
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORGANIZATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Organization entity) {
        // Clearing is required because statements are reused: any null field below is skipped
        // rather than bound, and would otherwise inherit the previous entity's value.
        stmt.clearBindings();
 
        // Leaving a null id unbound inserts NULL into the rowid alias column, so SQLite picks the
        // id itself; updateKeyAfterInsert then stores it.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(2, avatar);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(4, pinyin);
        }
 
        Integer userType = entity.getUserType();
        if (userType != null) {
            stmt.bindLong(5, userType);
        }
 
        String customName = entity.getCustomName();
        if (customName != null) {
            stmt.bindString(6, customName);
        }
 
        String customerManager = entity.getCustomerManager();
        if (customerManager != null) {
            stmt.bindString(7, customerManager);
        }
 
        String customerManagerPhone = entity.getCustomerManagerPhone();
        if (customerManagerPhone != null) {
            stmt.bindString(8, customerManagerPhone);
        }
 
        Long userVersion = entity.getUserVersion();
        if (userVersion != null) {
            stmt.bindLong(9, userVersion);
        }
 
        // Three states are kept here: null stays NULL, true becomes 1 and false becomes 0;
        // readEntity restores all three.
        Boolean isAuth = entity.getIsAuth();
        if (isAuth != null) {
            stmt.bindLong(10, isAuth ? 1L: 0L);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(11, address);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(12, logo);
        }
        // The primitive fields are always bound, which satisfies their NOT NULL columns even when
        // every other field is null.
        stmt.bindLong(13, entity.getModifyInfo() ? 1L: 0L);
        stmt.bindLong(14, entity.getIndustryType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Organization entity) {
        // Must bind exactly what the DatabaseStatement overload binds, index for index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(2, avatar);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(4, pinyin);
        }
 
        Integer userType = entity.getUserType();
        if (userType != null) {
            stmt.bindLong(5, userType);
        }
 
        String customName = entity.getCustomName();
        if (customName != null) {
            stmt.bindString(6, customName);
        }
 
        String customerManager = entity.getCustomerManager();
        if (customerManager != null) {
            stmt.bindString(7, customerManager);
        }
 
        String customerManagerPhone = entity.getCustomerManagerPhone();
        if (customerManagerPhone != null) {
            stmt.bindString(8, customerManagerPhone);
        }
 
        Long userVersion = entity.getUserVersion();
        if (userVersion != null) {
            stmt.bindLong(9, userVersion);
        }
 
        Boolean isAuth = entity.getIsAuth();
        if (isAuth != null) {
            stmt.bindLong(10, isAuth ? 1L: 0L);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(11, address);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(12, logo);
        }
        stmt.bindLong(13, entity.getModifyInfo() ? 1L: 0L);
        stmt.bindLong(14, entity.getIndustryType());
    }

    @Override
    protected final void attachEntity(Organization entity) {
        super.attachEntity(entity);
        // Called after the base class has attached the entity, so the entity receives this DAO's
        // session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id column yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Organization readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first, so NULL maps to null instead of
        // whatever the cursor getter returns for NULL. Only MODIFY_INFO and INDUSTRY_TYPE, which
        // are NOT NULL, are read directly; any non-zero MODIFY_INFO reads as true.
        Organization entity = new Organization(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // avatar
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pinyin
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // userType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // customName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // customerManager
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // customerManagerPhone
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // userVersion
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isAuth
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // address
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // logo
            cursor.getShort(offset + 12) != 0, // modifyInfo
            cursor.getInt(offset + 13) // industryType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Organization entity, int offset) {
        // In-place form of the same mapping; every field is overwritten, including setting the id
        // to null when the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAvatar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPinyin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCustomName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCustomerManager(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCustomerManagerPhone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserVersion(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setIsAuth(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setAddress(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLogo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setModifyInfo(cursor.getShort(offset + 12) != 0);
        entity.setIndustryType(cursor.getInt(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Organization entity, long rowId) {
        // Copies the SQLite rowId into the entity and returns it as the key. For example,
        // inserting an Organization with a null id that SQLite stores as rowid 42 leaves getId()
        // returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Organization entity) {
        // Null-safe: a null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Tells the base class that entities of this type may be updated.
        return true;
    }

    @Override
    public boolean hasKey(Organization entity) {
        // An entity counts as keyed once its id is set, either by the caller or after insert.
        // Unlike getKey, this dereferences the entity, so it must be non-null.
        return entity.getId() != null;
    }
    
}

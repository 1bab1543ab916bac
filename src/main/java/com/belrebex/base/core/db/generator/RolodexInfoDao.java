/*
 * Maps RolodexInfo objects to the 21-column ROLODEX_INFO table for the greenDAO library.
 * createTable lays out the columns in the same order as the Property ordinals, and the two
 * bindValues methods fill statement slots 1 to 21 in that same order. readEntity reads the columns
 * back in that order, starting at a cursor offset. A field that is null is left unbound, so it is
 * stored as SQL NULL, and a NULL column reads back as null. The only exceptions are id, which
 * SQLite assigns when it is null, and cardType, which is always bound and read. The session passed
 * to the constructor is stored and attached to each entity, and updateKeyAfterInsert copies the
 * new row id into the entity.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "ROLODEX_INFO".
*/
public class RolodexInfoDao extends AbstractDao<RolodexInfo, Long> {

    public static final String TABLENAME = "ROLODEX_INFO";

    /**
     * Properties of entity RolodexInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 20 are the column order used by createTable, by the bind slots (ordinal
         * plus 1) and by the cursor reads (offset plus ordinal). All four must stay aligned.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Org = new Property(3, String.class, "org", false, "ORG");
        /**
         * A boxed Long, so this field may be null and is then stored as NULL.
         */
        public final static Property ManagerPerson = new Property(4, Long.class, "managerPerson", false, "MANAGER_PERSON");
        public final static Property Ecid = new Property(5, String.class, "ecid", false, "ECID");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property CardId = new Property(7, String.class, "cardId", false, "CARD_ID");
        public final static Property PhoneNum = new Property(8, String.class, "phoneNum", false, "PHONE_NUM");
        public final static Property Address = new Property(9, String.class, "address", false, "ADDRESS");
        /**
         * A boxed Integer, so a missing type is stored as NULL rather than 0.
         */
        public final static Property Type = new Property(10, Integer.class, "type", false, "TYPE");
        public final static Property Account = new Property(11, String.class, "account", false, "ACCOUNT");
        public final static Property HeadAddress = new Property(12, String.class, "headAddress", false, "HEAD_ADDRESS");
        public final static Property CreateDate = new Property(13, String.class, "createDate", false, "CREATE_DATE");
        public final static Property UpdateDate = new Property(14, String.class, "updateDate", false, "UPDATE_DATE");
        public final static Property Remarks = new Property(15, String.class, "remarks", false, "REMARKS");
        /**
         * Stored in an INTEGER column as 1 or 0, or as NULL when the field is null.
         */
        public final static Property IsEffective = new Property(16, Boolean.class, "isEffective", false, "IS_EFFECTIVE");
        public final static Property HeadImagePath = new Property(17, String.class, "headImagePath", false, "HEAD_IMAGE_PATH");
        public final static Property GroupId = new Property(18, Long.class, "groupId", false, "GROUP_ID");
        public final static Property WorkPhones = new Property(19, String.class, "workPhones", false, "WORK_PHONES");
        /**
         * The only primitive besides the key path; it maps to the single NOT NULL column.
         */
        public final static Property CardType = new Property(20, int.class, "cardType", false, "CARD_TYPE");
    }

    /**
     * Set only by the two-argument constructor; attachEntity passes this value to each entity.
     */
    private DaoSession daoSession;


    /**
     * With this constructor, daoSession stays null, so attachEntity hands entities a null session.
     */
    public RolodexInfoDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public RolodexInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Apart from the primary key, the schema has no unique constraint, so duplicate USER_ID or
        // CARD_ID values are accepted. CARD_TYPE is the only NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"ROLODEX_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"NAME\" TEXT," + // 2: name
                "\"ORG\" TEXT," + // 3: org
                "\"MANAGER_PERSON\" INTEGER," + // 4: managerPerson
                "\"ECID\" TEXT," + // 5: ecid
                "\"CONTENT\" TEXT," + // 6: content
                "\"CARD_ID\" TEXT," + // 7: cardId
                "\"PHONE_NUM\" TEXT," + // 8: phoneNum
                "\"ADDRESS\" TEXT," + // 9: address
                "\"TYPE\" INTEGER," + // 10: type
                "\"ACCOUNT\" TEXT," + // 11: account
                "\"HEAD_ADDRESS\" TEXT," + // 12: headAddress
                "\"CREATE_DATE\" TEXT," + // 13: createDate
                "\"UPDATE_DATE\" TEXT," + // 14: updateDate
                "\"REMARKS\" TEXT," + // 15: remarks
                "\"IS_EFFECTIVE\" INTEGER," + // 16: isEffective
                "\"HEAD_IMAGE_PATH\" TEXT," + // 17: headImagePath
                "\"GROUP_ID\" INTEGER," + // 18: groupId
                "\"WORK_PHONES\" TEXT," + // 19: workPhones
                "\"CARD_TYPE\" INTEGER NOT NULL );"); // 20: cardType
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROLODEX_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RolodexInfo entity) {
        // Clearing first stops a reused statement from keeping the previous entity's values; every
        // null field below leaves its slot as NULL.
        stmt.clearBindings();
 
        // When the id is null, slot 1 stays NULL, and AUTOINCREMENT has SQLite assign a new id
        // that was never used before.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String org = entity.getOrg();
        if (org != null) {
            stmt.bindString(4, org);
        }
 
        Long managerPerson = entity.getManagerPerson();
        if (managerPerson != null) {
            stmt.bindLong(5, managerPerson);
        }
 
        String ecid = entity.getEcid();
        if (ecid != null) {
            stmt.bindString(6, ecid);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindString(8, cardId);
        }
 
        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(9, phoneNum);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(10, address);
        }
 
        // The Integer is widened to long because the statement binds whole numbers only as longs.
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(11, type);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(12, account);
        }
 
        String headAddress = entity.getHeadAddress();
        if (headAddress != null) {
            stmt.bindString(13, headAddress);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(14, createDate);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(15, updateDate);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(16, remarks);
        }
 
        // Bound as 1 for true and 0 for false; a null Boolean leaves slot 17 as NULL, which keeps
        // three states apart.
        Boolean isEffective = entity.getIsEffective();
        if (isEffective != null) {
            stmt.bindLong(17, isEffective ? 1L: 0L);
        }
 
        String headImagePath = entity.getHeadImagePath();
        if (headImagePath != null) {
            stmt.bindString(18, headImagePath);
        }
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(19, groupId);
        }
 
        String workPhones = entity.getWorkPhones();
        if (workPhones != null) {
            stmt.bindString(20, workPhones);
        }
        // Bound on every call, which matches the NOT NULL constraint on CARD_TYPE.
        stmt.bindLong(21, entity.getCardType());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RolodexInfo entity) {
        // Repeats the DatabaseStatement overload slot for slot. Any added or moved column has to
        // be changed in both methods.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String org = entity.getOrg();
        if (org != null) {
            stmt.bindString(4, org);
        }
 
        Long managerPerson = entity.getManagerPerson();
        if (managerPerson != null) {
            stmt.bindLong(5, managerPerson);
        }
 
        String ecid = entity.getEcid();
        if (ecid != null) {
            stmt.bindString(6, ecid);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindString(8, cardId);
        }
 
        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(9, phoneNum);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(10, address);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(11, type);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(12, account);
        }
 
        String headAddress = entity.getHeadAddress();
        if (headAddress != null) {
            stmt.bindString(13, headAddress);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(14, createDate);
        }
 
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(15, updateDate);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(16, remarks);
        }
 
        Boolean isEffective = entity.getIsEffective();
        if (isEffective != null) {
            // Same 1, 0 or NULL encoding as the other overload, so both paths store booleans the
            // same way.
            stmt.bindLong(17, isEffective ? 1L: 0L);
        }
 
        String headImagePath = entity.getHeadImagePath();
        if (headImagePath != null) {
            stmt.bindString(18, headImagePath);
        }
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(19, groupId);
         }
 
        String workPhones = entity.getWorkPhones();
        if (workPhones != null) {
            stmt.bindString(20, workPhones);
        }
        // cardType is bound on every call here as well.
        stmt.bindLong(21, entity.getCardType());
     }    

    @Override
    protected final void attachEntity(RolodexInfo entity) {
        // The superclass step runs first, then the stored session, which may be null, is given to
        // the entity.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the given offset, so a cursor whose columns for this entity start later
        // can still be read.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RolodexInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the Property ordinals plus offset. For example, with offset 0,
        // isEffective is read from column 16 and cardType from column 20. Each nullable column is
        // checked with isNull first, so a NULL becomes a null field rather than 0 or false.
        RolodexInfo entity = new RolodexInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // org
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // managerPerson
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ecid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cardId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // phoneNum
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // address
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // type
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // account
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // headAddress
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // createDate
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // updateDate
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // remarks
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // isEffective
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // headImagePath
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // groupId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // workPhones
            cursor.getInt(offset + 20) // cardType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RolodexInfo entity, int offset) {
        // Refills an existing instance with the same mapping as the constructor-based overload;
        // the two must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setManagerPerson(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setEcid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCardId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPhoneNum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAddress(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Read with getInt to match the Integer field.
        entity.setType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setAccount(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHeadAddress(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreateDate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUpdateDate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRemarks(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Any nonzero stored value reads as true; for example, 1 gives true, 0 gives false and
        // NULL gives null.
        entity.setIsEffective(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setHeadImagePath(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setGroupId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setWorkPhones(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // No null check here, which matches the NOT NULL column.
        entity.setCardType(cursor.getInt(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RolodexInfo entity, long rowId) {
        // Storing the new row id makes hasKey true from now on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RolodexInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(RolodexInfo entity) {
        // Dereferences entity directly, so a null argument is not allowed here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows the update path for this entity type.
        return true;
    }
    
}

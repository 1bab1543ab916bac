/*
 * Maps User objects to and from the "USER" SQLite table for greenDAO. createTable builds the 30
 * columns and eight indexes. The bindValues methods copy each entity field into a positional
 * statement parameter for writing, and the readEntity methods rebuild entities from cursor columns
 * for reading. Four orderings must agree: the Properties ordinals, the CREATE TABLE column order,
 * the 1-based bind indexes and the 0-based cursor offsets, so any column change has to touch all
 * of them. The two-argument constructor stores the session that attachEntity later hands to each
 * entity.
 */
package com.belrebex.base.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    /**
     * Same name as the quoted table in the createTable and dropTable SQL; changing one without the
     * others would make the DAO and the schema disagree.
     */
    public static final String TABLENAME = "USER";

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null
     * and attachEntity passes that null to every entity.
     */
    private DaoSession daoSession;

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, equal to the cursor offset used by
         * readEntity and one less than the bind index in bindValues. For example, Mobile has
         * ordinal 5, so it is read at offset + 5 and bound with bindString(6, ...). Id is the only
         * property flagged as primary key and maps to the "_id" column, not "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, Long.class, "uid", false, "UID");
        public final static Property OrgId = new Property(2, Long.class, "orgId", false, "ORG_ID");
        public final static Property DepartmentId = new Property(3, Long.class, "departmentId", false, "DEPARTMENT_ID");
        public final static Property Sequence = new Property(4, Integer.class, "sequence", false, "SEQUENCE");
        public final static Property Mobile = new Property(5, String.class, "mobile", false, "MOBILE");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property Name = new Property(7, String.class, "name", false, "NAME");
        public final static Property Pinyin = new Property(8, String.class, "pinyin", false, "PINYIN");
        public final static Property Sex = new Property(9, Integer.class, "sex", false, "SEX");
        public final static Property Email = new Property(10, String.class, "email", false, "EMAIL");
        public final static Property HomePhone = new Property(11, String.class, "homePhone", false, "HOME_PHONE");
        public final static Property PersonalCellPhone = new Property(12, String.class, "personalCellPhone", false, "PERSONAL_CELL_PHONE");
        public final static Property ShortNum = new Property(13, String.class, "shortNum", false, "SHORT_NUM");
        public final static Property ShortNum2 = new Property(14, String.class, "shortNum2", false, "SHORT_NUM2");
        public final static Property WorkPhone = new Property(15, String.class, "workPhone", false, "WORK_PHONE");
        public final static Property WorkPhone2 = new Property(16, String.class, "workPhone2", false, "WORK_PHONE2");
        public final static Property VirtualCellPhone = new Property(17, String.class, "virtualCellPhone", false, "VIRTUAL_CELL_PHONE");
        public final static Property Remark = new Property(18, String.class, "remark", false, "REMARK");
        public final static Property IsAllowLogin = new Property(19, Boolean.class, "isAllowLogin", false, "IS_ALLOW_LOGIN");
        public final static Property VirtualCode = new Property(20, String.class, "virtualCode", false, "VIRTUAL_CODE");
        public final static Property Fax = new Property(21, String.class, "fax", false, "FAX");
        public final static Property ShortPinyin = new Property(22, String.class, "shortPinyin", false, "SHORT_PINYIN");
        public final static Property CustomField = new Property(23, String.class, "customField", false, "CUSTOM_FIELD");
        public final static Property Privilege = new Property(24, String.class, "privilege", false, "PRIVILEGE");
        public final static Property OrgName = new Property(25, String.class, "orgName", false, "ORG_NAME");
        /**
         * IsLogin and Type are declared with primitive classes, unlike the other properties. This
         * matches their NOT NULL columns in createTable and the unconditional bind and read calls
         * below.
         */
        public final static Property IsLogin = new Property(26, boolean.class, "isLogin", false, "IS_LOGIN");
        public final static Property Type = new Property(27, int.class, "type", false, "TYPE");
        public final static Property JobCode = new Property(28, String.class, "jobCode", false, "JOB_CODE");
        public final static Property CustomCode = new Property(29, String.class, "customCode", false, "CUSTOM_CODE");
    }


    /**
     * Leaves daoSession null, so entities attached by this DAO receive no session.
     */
    public UserDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to the base class and also keeps its own reference, which attachEntity
     * uses.
     */
    public UserDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix guards the table and every index. With ifNotExists true, a repeated call
        // is a no-op. With false, a second call fails as soon as it meets the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the positions used everywhere else in this class. "_id" is
        // INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns an id when none is bound and does
        // not reuse ids of deleted rows. Only IS_LOGIN and TYPE are NOT NULL; every other column
        // accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER," + // 1: uid
                "\"ORG_ID\" INTEGER," + // 2: orgId
                "\"DEPARTMENT_ID\" INTEGER," + // 3: departmentId
                "\"SEQUENCE\" INTEGER," + // 4: sequence
                "\"MOBILE\" TEXT," + // 5: mobile
                "\"TITLE\" TEXT," + // 6: title
                "\"NAME\" TEXT," + // 7: name
                "\"PINYIN\" TEXT," + // 8: pinyin
                "\"SEX\" INTEGER," + // 9: sex
                "\"EMAIL\" TEXT," + // 10: email
                "\"HOME_PHONE\" TEXT," + // 11: homePhone
                "\"PERSONAL_CELL_PHONE\" TEXT," + // 12: personalCellPhone
                "\"SHORT_NUM\" TEXT," + // 13: shortNum
                "\"SHORT_NUM2\" TEXT," + // 14: shortNum2
                "\"WORK_PHONE\" TEXT," + // 15: workPhone
                "\"WORK_PHONE2\" TEXT," + // 16: workPhone2
                "\"VIRTUAL_CELL_PHONE\" TEXT," + // 17: virtualCellPhone
                "\"REMARK\" TEXT," + // 18: remark
                "\"IS_ALLOW_LOGIN\" INTEGER," + // 19: isAllowLogin
                "\"VIRTUAL_CODE\" TEXT," + // 20: virtualCode
                "\"FAX\" TEXT," + // 21: fax
                "\"SHORT_PINYIN\" TEXT," + // 22: shortPinyin
                "\"CUSTOM_FIELD\" TEXT," + // 23: customField
                "\"PRIVILEGE\" TEXT," + // 24: privilege
                "\"ORG_NAME\" TEXT," + // 25: orgName
                "\"IS_LOGIN\" INTEGER NOT NULL ," + // 26: isLogin
                "\"TYPE\" INTEGER NOT NULL ," + // 27: type
                "\"JOB_CODE\" TEXT," + // 28: jobCode
                "\"CUSTOM_CODE\" TEXT);"); // 29: customCode
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_UID ON \"USER\"" +
                " (\"UID\" ASC);");
        // Single-column indexes on UID, ORG_ID, MOBILE, NAME and EMAIL let SQLite avoid a full
        // scan when filtering or sorting on one of those columns.
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_ORG_ID ON \"USER\"" +
                " (\"ORG_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_MOBILE ON \"USER\"" +
                " (\"MOBILE\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_NAME ON \"USER\"" +
                " (\"NAME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_EMAIL ON \"USER\"" +
                " (\"EMAIL\" ASC);");
        // Inserting a second row with the same UID, DEPARTMENT_ID and ORG_ID fails on this unique
        // index. SQLite treats NULLs as distinct in unique indexes, so rows where any of the three
        // is NULL are not held to this rule.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USER_UID_DEPARTMENT_ID_ORG_ID ON \"USER\"" +
                " (\"UID\" ASC,\"DEPARTMENT_ID\" ASC,\"ORG_ID\" ASC);");
        // Composite indexes help filters on their leading column, or on both columns together; a
        // filter on ORG_ID alone uses the single-column index instead.
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_DEPARTMENT_ID_ORG_ID ON \"USER\"" +
                " (\"DEPARTMENT_ID\" ASC,\"ORG_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_UID_ORG_ID ON \"USER\"" +
                " (\"UID\" ASC,\"ORG_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error. SQLite drops the table's
        // indexes together with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    /**
     * Writes one entity into a reused greenDAO statement; parameter N corresponds to the column at
     * ordinal N - 1. This method and the SQLiteStatement overload below must stay identical in
     * indexes and null handling.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // The statement is reused across entities, and a skipped bind leaves the old value in
        // place. Clearing first makes every field left unbound become NULL. For example, if the
        // previous entity had an email and this one has null, the old email would otherwise be
        // written.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite generates the "_id" value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(2, uid);
        }
 
        Long orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindLong(3, orgId);
        }
 
        Long departmentId = entity.getDepartmentId();
        if (departmentId != null) {
            stmt.bindLong(4, departmentId);
        }
 
        Integer sequence = entity.getSequence();
        // Integer values such as sequence and sex are widened to long for binding; readEntity
        // reads them back with getInt.
        if (sequence != null) {
            stmt.bindLong(5, sequence);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(9, pinyin);
        }
 
        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(10, sex);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(11, email);
        }
 
        String homePhone = entity.getHomePhone();
        if (homePhone != null) {
            stmt.bindString(12, homePhone);
        }
 
        String personalCellPhone = entity.getPersonalCellPhone();
        if (personalCellPhone != null) {
            stmt.bindString(13, personalCellPhone);
        }
 
        String shortNum = entity.getShortNum();
        if (shortNum != null) {
            stmt.bindString(14, shortNum);
        }
 
        String shortNum2 = entity.getShortNum2();
        if (shortNum2 != null) {
            stmt.bindString(15, shortNum2);
        }
 
        String workPhone = entity.getWorkPhone();
        if (workPhone != null) {
            stmt.bindString(16, workPhone);
        }
 
        String workPhone2 = entity.getWorkPhone2();
        if (workPhone2 != null) {
            stmt.bindString(17, workPhone2);
        }
 
        String virtualCellPhone = entity.getVirtualCellPhone();
        if (virtualCellPhone != null) {
            stmt.bindString(18, virtualCellPhone);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(19, remark);
        }
 
        Boolean isAllowLogin = entity.getIsAllowLogin();
        // Boolean is stored as 1 or 0. A null Boolean leaves the column NULL, which readEntity
        // turns back into null rather than false.
        if (isAllowLogin != null) {
            stmt.bindLong(20, isAllowLogin ? 1L: 0L);
        }
 
        String virtualCode = entity.getVirtualCode();
        if (virtualCode != null) {
            stmt.bindString(21, virtualCode);
        }
 
        String fax = entity.getFax();
        if (fax != null) {
            stmt.bindString(22, fax);
        }
 
        String shortPinyin = entity.getShortPinyin();
        if (shortPinyin != null) {
            stmt.bindString(23, shortPinyin);
        }
 
        String customField = entity.getCustomField();
        if (customField != null) {
            stmt.bindString(24, customField);
        }
 
        String privilege = entity.getPrivilege();
        if (privilege != null) {
            stmt.bindString(25, privilege);
        }
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(26, orgName);
        }
        // IS_LOGIN (27) and TYPE (28) are bound without a null check, in line with their NOT NULL
        // columns, so these two parameters are set on every write.
        stmt.bindLong(27, entity.getIsLogin() ? 1L: 0L);
        stmt.bindLong(28, entity.getType());
 
        String jobCode = entity.getJobCode();
        if (jobCode != null) {
            stmt.bindString(29, jobCode);
        }
 
        String customCode = entity.getCustomCode();
        if (customCode != null) {
            stmt.bindString(30, customCode);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, written against the Android SQLiteStatement
     * type; an edit to either method must be repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Cleared for the same reason as in the other overload: fields skipped below must not
        // inherit a previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound so SQLite assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(2, uid);
        }
 
        Long orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindLong(3, orgId);
        }
 
        Long departmentId = entity.getDepartmentId();
        if (departmentId != null) {
            stmt.bindLong(4, departmentId);
        }
 
        Integer sequence = entity.getSequence();
        if (sequence != null) {
            stmt.bindLong(5, sequence);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(9, pinyin);
        }
 
        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(10, sex);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(11, email);
        }
 
        String homePhone = entity.getHomePhone();
        if (homePhone != null) {
            stmt.bindString(12, homePhone);
        }
 
        String personalCellPhone = entity.getPersonalCellPhone();
        if (personalCellPhone != null) {
            stmt.bindString(13, personalCellPhone);
        }
 
        String shortNum = entity.getShortNum();
        if (shortNum != null) {
            stmt.bindString(14, shortNum);
        }
 
        String shortNum2 = entity.getShortNum2();
        if (shortNum2 != null) {
            stmt.bindString(15, shortNum2);
        }
 
        String workPhone = entity.getWorkPhone();
        if (workPhone != null) {
            stmt.bindString(16, workPhone);
        }
 
        String workPhone2 = entity.getWorkPhone2();
        if (workPhone2 != null) {
            stmt.bindString(17, workPhone2);
        }
 
        String virtualCellPhone = entity.getVirtualCellPhone();
        if (virtualCellPhone != null) {
            stmt.bindString(18, virtualCellPhone);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(19, remark);
        }
 
        Boolean isAllowLogin = entity.getIsAllowLogin();
        // Written as 1 or 0; a null Boolean stays NULL in the database.
        if (isAllowLogin != null) {
            stmt.bindLong(20, isAllowLogin ? 1L: 0L);
        }
 
        String virtualCode = entity.getVirtualCode();
        if (virtualCode != null) {
            stmt.bindString(21, virtualCode);
        }
 
        String fax = entity.getFax();
        if (fax != null) {
            stmt.bindString(22, fax);
        }
 
        String shortPinyin = entity.getShortPinyin();
        if (shortPinyin != null) {
            stmt.bindString(23, shortPinyin);
        }
 
        String customField = entity.getCustomField();
        if (customField != null) {
            stmt.bindString(24, customField);
        }
 
        String privilege = entity.getPrivilege();
        if (privilege != null) {
            stmt.bindString(25, privilege);
        }
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(26, orgName);
        }
        // Always bound, matching the NOT NULL IS_LOGIN and TYPE columns.
        stmt.bindLong(27, entity.getIsLogin() ? 1L: 0L);
        stmt.bindLong(28, entity.getType());
 
        String jobCode = entity.getJobCode();
        if (jobCode != null) {
            stmt.bindString(29, jobCode);
        }
 
        String customCode = entity.getCustomCode();
        if (customCode != null) {
            stmt.bindString(30, customCode);
        }
    }

    /**
     * Runs the base attach step first, then gives the entity this DAO's session. That is null when
     * the one-argument constructor was used.
     */
    @Override
    protected final void attachEntity(User entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the "_id" value at the row's starting offset. A NULL there yields null
        // instead of the 0 that getLong would produce.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Builds a new User in constructor argument order, which must match column order. Every
        // column is read at offset plus its ordinal, so the row can start at any cursor column:
        // with offset 30, name is read from column 37. Nullable columns go through isNull so NULL
        // becomes null rather than 0 or false. isLogin and type are read without that check,
        // relying on their NOT NULL columns. Booleans are decoded as nonzero, so a stored 2 also
        // reads as true.
        User entity = new User(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // orgId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // departmentId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // sequence
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobile
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pinyin
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // sex
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // email
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // homePhone
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // personalCellPhone
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // shortNum
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // shortNum2
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // workPhone
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // workPhone2
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // virtualCellPhone
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // remark
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // isAllowLogin
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // virtualCode
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // fax
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // shortPinyin
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // customField
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // privilege
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // orgName
            cursor.getShort(offset + 26) != 0, // isLogin
            cursor.getInt(offset + 27), // type
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // jobCode
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29) // customCode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites an existing instance in place with the same offsets as the constructor-based
        // overload. Every field is replaced, including id, and a NULL column resets the field to
        // null instead of keeping its previous value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOrgId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDepartmentId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSequence(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMobile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPinyin(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSex(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setEmail(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHomePhone(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPersonalCellPhone(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setShortNum(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setShortNum2(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWorkPhone(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWorkPhone2(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setVirtualCellPhone(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRemark(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // Nonzero means true and zero means false; a NULL column becomes null.
        entity.setIsAllowLogin(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setVirtualCode(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setFax(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setShortPinyin(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCustomField(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPrivilege(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setOrgName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // Read without isNull, in line with the NOT NULL IS_LOGIN and TYPE columns.
        entity.setIsLogin(cursor.getShort(offset + 26) != 0);
        entity.setType(cursor.getInt(offset + 27));
        entity.setJobCode(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setCustomCode(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Copies the row id SQLite returned into the entity. Because "_id" is an INTEGER PRIMARY
        // KEY, the rowid and "_id" are the same value: an insert returning 42 leaves getId() at
        // 42, and later getKey calls target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        // A null entity yields null instead of throwing, which differs from hasKey below.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // True only when the entity already has an id. The entity is dereferenced directly, so
        // passing null throws a NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that User rows may be updated through this DAO.
        return true;
    }
    
}

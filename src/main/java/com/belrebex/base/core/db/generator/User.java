/*
 * Plain holder for one user or contact record: twenty-eight column fields plus a session
 * reference. The fields are set all at once through the full constructor, or one at a time through
 * setters, and returned unchanged by getters. No method validates, formats or derives one value
 * from another. Most fields are wrapper or String types and may be null, but isLogin and type are
 * primitives, which start as false and 0 and are never null.
 */
package com.belrebex.base.core.db.generator;

/**
 * Row of table "USER"; the fields follow UserDao.Properties in column order.
 */
public class User {

    /**
     * id and uid are two separate Long values; setting one never touches the other.
     */
    private Long id;
    private Long uid;
    private Long orgId;
    private Long departmentId;
    private Integer sequence;
    private String mobile;
    private String title;
    /**
     * Changing name leaves pinyin and shortPinyin as they were; a caller that renames must set
     * those itself to keep them matching.
     */
    private String name;
    private String pinyin;
    private Integer sex;
    private String email;
    /**
     * The phone fields are free-form Strings that are neither checked nor normalised, and the
     * numbered pairs (shortNum and shortNum2, workPhone and workPhone2) are independent of each
     * other.
     */
    private String homePhone;
    private String personalCellPhone;
    private String shortNum;
    private String shortNum2;
    private String workPhone;
    private String workPhone2;
    private String virtualCellPhone;
    private String remark;
    /**
     * Boolean, unlike the primitive isLogin below: this one may be null, and unboxing a null into
     * boolean throws NullPointerException.
     */
    private Boolean isAllowLogin;
    private String virtualCode;
    private String fax;
    private String shortPinyin;
    private String customField;
    private String privilege;
    private String orgName;
    /**
     * Primitive, so the no-argument constructor gives false here and 0 for type, while the object
     * fields start null.
     */
    private boolean isLogin;
    private int type;
    private String jobCode;
    private String customCode;

    /** Set by the DAO when the entity is loaded or inserted. */
    private transient DaoSession daoSession;

    /**
     * Intended for filling through setters; nothing requires any field to be set before the object
     * is used.
     */
    public User() {
    }

    /**
     * Arguments are positional in field order, and long runs share a type (Long id, uid, orgId and
     * departmentId; the Strings from mobile through remark). Two swapped arguments therefore
     * compile and land in the wrong fields.
     */
    public User(Long id, Long uid, Long orgId, Long departmentId, Integer sequence, String mobile,
            String title, String name, String pinyin, Integer sex, String email, String homePhone,
            String personalCellPhone, String shortNum, String shortNum2, String workPhone,
            String workPhone2, String virtualCellPhone, String remark, Boolean isAllowLogin,
            String virtualCode, String fax, String shortPinyin, String customField,
            String privilege, String orgName, boolean isLogin, int type, String jobCode,
            String customCode) {
        this.id = id;
        this.uid = uid;
        this.orgId = orgId;
        this.departmentId = departmentId;
        this.sequence = sequence;
        this.mobile = mobile;
        this.title = title;
        this.name = name;
        this.pinyin = pinyin;
        this.sex = sex;
        this.email = email;
        this.homePhone = homePhone;
        this.personalCellPhone = personalCellPhone;
        this.shortNum = shortNum;
        this.shortNum2 = shortNum2;
        this.workPhone = workPhone;
        this.workPhone2 = workPhone2;
        this.virtualCellPhone = virtualCellPhone;
        this.remark = remark;
        this.isAllowLogin = isAllowLogin;
        this.virtualCode = virtualCode;
        this.fax = fax;
        this.shortPinyin = shortPinyin;
        this.customField = customField;
        this.privilege = privilege;
        this.orgName = orgName;
        this.isLogin = isLogin;
        this.type = type;
        this.jobCode = jobCode;
        this.customCode = customCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUid() {
        return uid;
    }

    /**
     * Stores the value only; nothing compares it with id or with other records.
     */
    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public String getPersonalCellPhone() {
        return personalCellPhone;
    }

    public void setPersonalCellPhone(String personalCellPhone) {
        this.personalCellPhone = personalCellPhone;
    }

    public String getShortNum() {
        return shortNum;
    }

    public void setShortNum(String shortNum) {
        this.shortNum = shortNum;
    }

    public String getShortNum2() {
        return shortNum2;
    }

    public void setShortNum2(String shortNum2) {
        this.shortNum2 = shortNum2;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    public String getWorkPhone2() {
        return workPhone2;
    }

    public void setWorkPhone2(String workPhone2) {
        this.workPhone2 = workPhone2;
    }

    public String getVirtualCellPhone() {
        return virtualCellPhone;
    }

    public void setVirtualCellPhone(String virtualCellPhone) {
        this.virtualCellPhone = virtualCellPhone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Boolean getIsAllowLogin() {
        return isAllowLogin;
    }

    public void setIsAllowLogin(Boolean isAllowLogin) {
        this.isAllowLogin = isAllowLogin;
    }

    public String getVirtualCode() {
        return virtualCode;
    }

    public void setVirtualCode(String virtualCode) {
        this.virtualCode = virtualCode;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getShortPinyin() {
        return shortPinyin;
    }

    public void setShortPinyin(String shortPinyin) {
        this.shortPinyin = shortPinyin;
    }

    public String getCustomField() {
        return customField;
    }

    public void setCustomField(String customField) {
        this.customField = customField;
    }

    /**
     * privilege and customField are opaque Strings that this class never parses.
     */
    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    /**
     * orgName sits next to orgId but is not derived from it; either one can change without the
     * other.
     */
    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * Returns the primitive, so the result is never null; the name keeps the get prefix rather
     * than isLogin.
     */
    public boolean getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJobCode() {
        return jobCode;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public String getCustomCode() {
        return customCode;
    }

    public void setCustomCode(String customCode) {
        this.customCode = customCode;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Because the session is transient, a copy made through Java serialization holds null here
        // until this runs again.
        this.daoSession = daoSession;
    }
}

/*
 * Carries fourteen ORGANIZATION fields, filled in declaration order by the all-argument
 * constructor or one by one through plain getters and setters, plus a DAO session reference set
 * through __setDaoSession. Every field is boxed and may be null except modifyInfo and
 * industryType. Those two are primitives and always hold a value.
 */
package com.belrebex.base.core.db.generator;

/**
 * Row of table "ORGANIZATION"; the fields follow OrganizationDao.Properties in column order.
 */
public class Organization {

    private Long id;
    private String avatar;
    private String name;
    private String pinyin;
    private Integer userType;
    private String customName;
    private String customerManager;
    private String customerManagerPhone;
    private Long userVersion;
    /**
     * isAuth is a Boolean object; a condition such as if (org.getIsAuth()) throws
     * NullPointerException when it is null, so guard with Boolean.TRUE.equals.
     */
    private Boolean isAuth;
    private String address;
    private String logo;
    /**
     * modifyInfo and industryType are primitives. The no-argument constructor leaves them false
     * and 0, so a row that was never filled cannot be told apart from one that stores false or 0.
     */
    private boolean modifyInfo;
    private int industryType;

    /** Set by the DAO when the entity is loaded or inserted. */
    private transient DaoSession daoSession;

    public Organization() {
    }

    /**
     * Arguments are positional, and several neighbouring ones share a type, such as customName,
     * customerManager and customerManagerPhone, which are all Strings. Passing them in the wrong
     * order compiles and stores each value in the wrong field.
     */
    public Organization(Long id, String avatar, String name, String pinyin, Integer userType,
            String customName, String customerManager, String customerManagerPhone,
            Long userVersion, Boolean isAuth, String address, String logo, boolean modifyInfo,
            int industryType) {
        this.id = id;
        this.avatar = avatar;
        this.name = name;
        this.pinyin = pinyin;
        this.userType = userType;
        this.customName = customName;
        this.customerManager = customerManager;
        this.customerManagerPhone = customerManagerPhone;
        this.userVersion = userVersion;
        this.isAuth = isAuth;
        this.address = address;
        this.logo = logo;
        this.modifyInfo = modifyInfo;
        this.industryType = industryType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getCustomerManager() {
        return customerManager;
    }

    public void setCustomerManager(String customerManager) {
        this.customerManager = customerManager;
    }

    public String getCustomerManagerPhone() {
        return customerManagerPhone;
    }

    public void setCustomerManagerPhone(String customerManagerPhone) {
        this.customerManagerPhone = customerManagerPhone;
    }

    public Long getUserVersion() {
        return userVersion;
    }

    public void setUserVersion(Long userVersion) {
        this.userVersion = userVersion;
    }

    public Boolean getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(Boolean isAuth) {
        this.isAuth = isAuth;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean getModifyInfo() {
        return modifyInfo;
    }

    public void setModifyInfo(boolean modifyInfo) {
        this.modifyInfo = modifyInfo;
    }

    /**
     * Returns a primitive int, so callers never get null here, unlike getUserType, which returns
     * an Integer that may be null.
     */
    public int getIndustryType() {
        return industryType;
    }

    public void setIndustryType(int industryType) {
        this.industryType = industryType;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}

/*
 * Carries twenty-one ROLODEX_INFO fields, filled in declaration order by the all-argument
 * constructor or one at a time through getters and setters that store values with no checks, plus
 * a DAO session reference set through __setDaoSession. Every field is a boxed type that can be
 * null except cardType. cardType is a primitive int that always holds a value and reads as 0 on a
 * row built with the no-argument constructor.
 */
package com.belrebex.base.core.db.generator;

/**
 * Row of table "ROLODEX_INFO"; the fields follow RolodexInfoDao.Properties in column order.
 */
public class RolodexInfo {

    private Long id;
    private String userId;
    private String name;
    private String org;
    /**
     * managerPerson and groupId are boxed Longs, while userId and cardId are Strings. equals
     * between a Long and a String is always false, so convert before matching one against the
     * other.
     */
    private Long managerPerson;
    private String ecid;
    private String content;
    private String cardId;
    private String phoneNum;
    private String address;
    /**
     * type is an Integer that may be null, whereas cardType further down is a primitive int. The
     * two are separate fields, and setting one never changes the other.
     */
    private Integer type;
    private String account;
    private String headAddress;
    /**
     * createDate and updateDate are plain Strings, so nothing here parses or orders them and any
     * format is accepted.
     */
    private String createDate;
    private String updateDate;
    private String remarks;
    /**
     * isEffective is a Boolean object; unboxing a null value in a condition throws
     * NullPointerException, so use Boolean.TRUE.equals when it may be empty.
     */
    private Boolean isEffective;
    private String headImagePath;
    private Long groupId;
    private String workPhones;
    private int cardType;

    /** Set by the DAO when the entity is loaded or inserted. */
    private transient DaoSession daoSession;

    public RolodexInfo() {
    }

    /**
     * Most of the twenty-one parameters are Strings in long runs, such as cardId, phoneNum and
     * address, or createDate, updateDate and remarks. Their positions must match the field order,
     * since a swap compiles and silently stores values in the wrong fields.
     */
    public RolodexInfo(Long id, String userId, String name, String org, Long managerPerson,
            String ecid, String content, String cardId, String phoneNum, String address,
            Integer type, String account, String headAddress, String createDate, String updateDate,
            String remarks, Boolean isEffective, String headImagePath, Long groupId,
            String workPhones, int cardType) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.org = org;
        this.managerPerson = managerPerson;
        this.ecid = ecid;
        this.content = content;
        this.cardId = cardId;
        this.phoneNum = phoneNum;
        this.address = address;
        this.type = type;
        this.account = account;
        this.headAddress = headAddress;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.remarks = remarks;
        this.isEffective = isEffective;
        this.headImagePath = headImagePath;
        this.groupId = groupId;
        this.workPhones = workPhones;
        this.cardType = cardType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public Long getManagerPerson() {
        return managerPerson;
    }

    public void setManagerPerson(Long managerPerson) {
        this.managerPerson = managerPerson;
    }

    public String getEcid() {
        return ecid;
    }

    public void setEcid(String ecid) {
        this.ecid = ecid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public void setHeadAddress(String headAddress) {
        this.headAddress = headAddress;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Boolean getIsEffective() {
        return isEffective;
    }

    public void setIsEffective(Boolean isEffective) {
        this.isEffective = isEffective;
    }

    public String getHeadImagePath() {
        return headImagePath;
    }

    public void setHeadImagePath(String headImagePath) {
        this.headImagePath = headImagePath;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getWorkPhones() {
        return workPhones;
    }

    public void setWorkPhones(String workPhones) {
        this.workPhones = workPhones;
    }

    /**
     * Returns a primitive int, so it never yields null, unlike getType, which returns an Integer.
     */
    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}

/*
 * Holds one B_CRAD_INFO row as a plain bean whose String uuId is the primary key, so unlike
 * AddressBook no key is generated on insert and the caller must set uuId first.
 */
package com.belrebex.base.core.db.generator;

/**
 * Row of table "B_CRAD_INFO"; the fields follow BCradInfoDao.Properties in column order.
 */
public class BCradInfo {

    private String uuId;
    private String userId;
    private String picPath;
    /**
     * Kept as an opaque String; this class does not parse or format it.
     */
    private String date;
    private String ecid;
    private String account;
    /**
     * Primitive boolean that BCradInfoDao stores as 1 or 0 in a NOT NULL column, so it is never
     * null, while the other fields may be.
     */
    private boolean hasReaded;
    /**
     * Boxed Long, so it may be null; the DAO leaves the column NULL in that case.
     */
    private Long groupId;
    private String status;
    private String address;

    public BCradInfo() {
    }

    /**
     * Parameters follow column order, and the first six are all Strings, so a swap such as userId
     * with account compiles and stores each value under the other field.
     */
    public BCradInfo(String uuId, String userId, String picPath, String date, String ecid, String account, boolean hasReaded, Long groupId, String status, String address) {
        this.uuId = uuId;
        this.userId = userId;
        this.picPath = picPath;
        this.date = date;
        this.ecid = ecid;
        this.account = account;
        this.hasReaded = hasReaded;
        this.groupId = groupId;
        this.status = status;
        this.address = address;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEcid() {
        return ecid;
    }

    public void setEcid(String ecid) {
        this.ecid = ecid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean getHasReaded() {
        return hasReaded;
    }

    public void setHasReaded(boolean hasReaded) {
        this.hasReaded = hasReaded;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

/*
 * Holds one shared-space record as plain data: public fields that are also reachable through
 * getters and setters. The no-argument constructor leaves every column at its Java default. The
 * full constructor fills all twelve columns in field order. There is no validation or derived
 * state, so every stored value is exactly what the caller or loader passed in.
 */
package com.belrebex.base.core.db.entity;

/**
 * Row of table "CLOUD_DISK_SPACE_ENTITY"; the fields follow CloudDiskSpaceEntityDao.Properties in column order.
 */
public class CloudDiskSpaceEntity {

    /**
     * A boxed Long and the only column that can be null among the numbers. The rest are primitives
     * starting at 0 or false, or Strings starting at null.
     */
    public Long id;
    public long shareId;
    public long orgId;
    public long chatGroupId;
    public long deptId;
    public int shareType;
    public String name;
    public String creatorId;
    public String creatorName;
    public int optType;
    public long storageSize;
    public boolean openSafe;

    public CloudDiskSpaceEntity() {
    }

    /**
     * Arguments run in field order. shareId, orgId, chatGroupId and deptId are four adjacent
     * longs, and name, creatorId and creatorName are three adjacent Strings, so swapping two of
     * them still compiles.
     */
    public CloudDiskSpaceEntity(Long id, long shareId, long orgId, long chatGroupId, long deptId,
            int shareType, String name, String creatorId, String creatorName, int optType,
            long storageSize, boolean openSafe) {
        this.id = id;
        this.shareId = shareId;
        this.orgId = orgId;
        this.chatGroupId = chatGroupId;
        this.deptId = deptId;
        this.shareType = shareType;
        this.name = name;
        this.creatorId = creatorId;
        this.creatorName = creatorName;
        this.optType = optType;
        this.storageSize = storageSize;
        this.openSafe = openSafe;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getShareId() {
        return shareId;
    }

    public void setShareId(long shareId) {
        this.shareId = shareId;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public long getChatGroupId() {
        return chatGroupId;
    }

    public void setChatGroupId(long chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public long getDeptId() {
        return deptId;
    }

    public void setDeptId(long deptId) {
        this.deptId = deptId;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public long getStorageSize() {
        return storageSize;
    }

    public void setStorageSize(long storageSize) {
        this.storageSize = storageSize;
    }

    /**
     * The boolean openSafe is read through getOpenSafe() rather than an isOpenSafe() method, and
     * it starts false.
     */
    public boolean getOpenSafe() {
        return openSafe;
    }

    public void setOpenSafe(boolean openSafe) {
        this.openSafe = openSafe;
    }
}

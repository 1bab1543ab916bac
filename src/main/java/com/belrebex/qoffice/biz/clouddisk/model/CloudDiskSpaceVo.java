/*
 * Carries one shared disk space: its share id, the org, chat group or department it belongs to,
 * its type, the user's rights, its creator, its storage size and its safe-mode flag. Fields are
 * public with matching getters and setters. It is Serializable and is passed whole in an intent;
 * SpaceSetting reads it back from there and updates openSafe on its own copy after a successful
 * change.
 */
package com.belrebex.qoffice.biz.clouddisk.model;

import java.io.Serializable;

/**
 * A shared disk space (org, department or chat-group space) and the user's rights in it.
 */
public class CloudDiskSpaceVo implements Serializable {
    /**
     * With orgId, identifies the space for the member load in SpaceSetting; with shareType too,
     * for the safe-mode change.
     */
    public long shareId;
    public long orgId;
    public long chatGroupId;
    public long deptId;
    /**
     * Sent along with orgId and shareId when the safe mode is changed.
     */
    public int shareType;
    public int optType;
    public String name;
    public String creatorName;
    /**
     * A string, while shareId and orgId are longs.
     */
    public String creatorId;
    public long storageSize;
    /**
     * Sets the safe switch when SpaceSetting opens; SpaceSetting writes it only after the server
     * accepts a change.
     */
    public boolean openSafe;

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

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public long getStorageSize() {
        return storageSize;
    }

    public void setStorageSize(long storageSize) {
        this.storageSize = storageSize;
    }

    public boolean isOpenSafe() {
        return openSafe;
    }

    public void setOpenSafe(boolean openSafe) {
        this.openSafe = openSafe;
    }
}

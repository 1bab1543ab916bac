/*
 * Extends BaseFileInfo with where the item lives (org, share type, share id), the user's rights on
 * it, a download URL and a path text. It inherits equals and hashCode, so identity is still only
 * id and isDir: items with the same id in two different spaces compare equal and hash alike.
 */
package com.belrebex.qoffice.biz.clouddisk.model;

/**
 * A cloud-disk file or folder together with the space (org, share type, share id) it lives in.
 */
public class DiskFileInfoVo extends BaseFileInfo {
    public long orgId;
    public int shareType;
    /**
     * Together with orgId and shareType, the same keys CloudDiskSpaceVo uses for a space.
     */
    public long shareId;
    public int optType;
    public int safeOptType;
    public String downloadUrl;
    public String paths;

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public long getShareId() {
        return shareId;
    }

    public void setShareId(long shareId) {
        this.shareId = shareId;
    }

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public int getSafeOptType() {
        return safeOptType;
    }

    public void setSafeOptType(int safeOptType) {
        this.safeOptType = safeOptType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPaths() {
        return paths;
    }

    public void setPaths(String paths) {
        this.paths = paths;
    }

    /**
     * Reads the inherited isDir field, the same one isDir() returns, so either getter gives the
     * same value.
     */
    public boolean getIsDir() {
        return isDir;
    }

    /**
     * Writes the same field as the inherited setDir, so a change made through either setter shows
     * in both getters and in equals.
     */
    public void setIsDir(boolean isDir) {
        this.isDir = isDir;
    }
}

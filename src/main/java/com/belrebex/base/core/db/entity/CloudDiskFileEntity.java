/*
 * Holds one file or folder record as plain data with no logic beyond field access. Every column is
 * both a public field and a getter/setter pair, so code that writes the field directly and code
 * that uses the accessors see the same value. The no-argument constructor gives an empty row with
 * only status preset. The full constructor sets every column at once, including status.
 */
package com.belrebex.base.core.db.entity;

/**
 * Row of table "CLOUD_DISK_FILE_ENTITY"; the fields follow CloudDiskFileEntityDao.Properties in column order.
 */
public class CloudDiskFileEntity {

    /**
     * Boxed, so it can stay null until a value is assigned. Every other numeric column is a
     * primitive that starts at 0.
     */
    public Long id;
    public long fileId;
    public String name;
    public long parentId;
    public long shareId;
    public int shareType;
    public long time;
    public String thumbUrl;
    public String downloadUrl;
    public String uploadUrl;
    /**
     * Read through getIsDir(). This class has no isDir() method, unlike GroupSpaceFileEntity.
     */
    public boolean isDir;
    public String md5;
    public long orgId;
    /**
     * total and uploadSize are separate longs that nothing here ties together. A ratio of the two
     * must guard against total being 0. For example, uploadSize 512 of total 2048 gives 25
     * percent.
     */
    public long total;
    public long uploadSize;
    public String uid;
    public String userName;
    public String mimeType;
    /** DiskFileState, FINISHED (2) unless set: a row made from the server's listing is stored there already. */
    public int status = 2;
    public String localPath;
    public int safeOptType;

    /**
     * Leaves every column at its Java default (null, 0 or false), except status, which the field
     * initializer sets to 2.
     */
    public CloudDiskFileEntity() {
    }

    /**
     * Arguments follow the field order exactly, and many neighbours share a type. fileId, parentId
     * and shareId are all long, and thumbUrl, downloadUrl and uploadUrl are all String. A swapped
     * argument therefore compiles and silently lands in the wrong column.
     */
    public CloudDiskFileEntity(Long id, long fileId, String name, long parentId, long shareId,
            int shareType, long time, String thumbUrl, String downloadUrl, String uploadUrl,
            boolean isDir, String md5, long orgId, long total, long uploadSize, String uid,
            String userName, String mimeType, int status, String localPath, int safeOptType) {
        this.id = id;
        this.fileId = fileId;
        this.name = name;
        this.parentId = parentId;
        this.shareId = shareId;
        this.shareType = shareType;
        this.time = time;
        this.thumbUrl = thumbUrl;
        this.downloadUrl = downloadUrl;
        this.uploadUrl = uploadUrl;
        this.isDir = isDir;
        this.md5 = md5;
        this.orgId = orgId;
        this.total = total;
        this.uploadSize = uploadSize;
        this.uid = uid;
        this.userName = userName;
        this.mimeType = mimeType;
        // Overwrites the preset 2 with the caller's value, so a row built this way gets no default
        // status. Passing 0 stores 0.
        this.status = status;
        this.localPath = localPath;
        this.safeOptType = safeOptType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getShareId() {
        return shareId;
    }

    public void setShareId(long shareId) {
        this.shareId = shareId;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public boolean getIsDir() {
        return isDir;
    }

    public void setIsDir(boolean isDir) {
        this.isDir = isDir;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getUploadSize() {
        return uploadSize;
    }

    public void setUploadSize(long uploadSize) {
        this.uploadSize = uploadSize;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int with no range check. The preset 2 from the field initializer is kept only
     * until this or the full constructor runs.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getSafeOptType() {
        return safeOptType;
    }

    public void setSafeOptType(int safeOptType) {
        this.safeOptType = safeOptType;
    }
}

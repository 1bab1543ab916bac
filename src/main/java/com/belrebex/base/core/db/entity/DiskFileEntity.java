/*
 * Holds one file record as a data object with private fields. It covers identity, state and
 * progress, size and timestamps, upload and download locations, sender details and share scope.
 * Access goes only through the getters and setters, which store and return values unchanged. The
 * no-argument constructor gives nulls and zeros. The 23-argument constructor assigns each field in
 * declaration order.
 */
package com.belrebex.base.core.db.entity;

/**
 * Row of table "DISK_FILE_ENTITY"; the fields follow DiskFileEntityDao.Properties in column order.
 */
public class DiskFileEntity {

    /**
     * Boxed, so it may be null. fileId on the next line is a separate String and is not derived
     * from this value.
     */
    private Long id;
    private String fileId;
    /**
     * state and progress are plain ints that nothing here bounds, so any int is kept as given,
     * including negatives.
     */
    private int state;
    private String name;
    private long fileSize;
    private String mimeType;
    private String parentDirId;
    private String path;
    /**
     * createdTime and updatedTime are independent longs. Nothing orders them, and both start at 0
     * in the no-argument constructor.
     */
    private long createdTime;
    private long updatedTime;
    /**
     * type is a String while fileType is an int. The two are stored independently, and nothing
     * keeps them consistent with each other.
     */
    private String type;
    private int progress;
    private String downloadUrl;
    private String uploadPath;
    private int fileType;
    private long fromOrgId;
    private String fromUserId;
    private String fromUserName;
    private String key;
    private String thumbUrl;
    private String toUser;
    private long shareId;
    private long orgId;

    public DiskFileEntity() {
    }

    /**
     * Parameters follow declaration order, and several runs of neighbours share a type, so a swap
     * still compiles. These runs are parentDirId and path; createdTime and updatedTime;
     * downloadUrl and uploadPath; fromUserId, fromUserName, key, thumbUrl and toUser; and shareId
     * and orgId.
     */
    public DiskFileEntity(Long id, String fileId, int state, String name, long fileSize,
            String mimeType, String parentDirId, String path, long createdTime, long updatedTime,
            String type, int progress, String downloadUrl, String uploadPath, int fileType,
            long fromOrgId, String fromUserId, String fromUserName, String key, String thumbUrl,
            String toUser, long shareId, long orgId) {
        this.id = id;
        this.fileId = fileId;
        this.state = state;
        this.name = name;
        this.fileSize = fileSize;
        this.mimeType = mimeType;
        this.parentDirId = parentDirId;
        this.path = path;
        this.createdTime = createdTime;
        this.updatedTime = updatedTime;
        this.type = type;
        this.progress = progress;
        this.downloadUrl = downloadUrl;
        this.uploadPath = uploadPath;
        this.fileType = fileType;
        this.fromOrgId = fromOrgId;
        this.fromUserId = fromUserId;
        this.fromUserName = fromUserName;
        this.key = key;
        this.thumbUrl = thumbUrl;
        this.toUser = toUser;
        this.shareId = shareId;
        this.orgId = orgId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getParentDirId() {
        return parentDirId;
    }

    public void setParentDirId(String parentDirId) {
        this.parentDirId = parentDirId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public long getFromOrgId() {
        return fromOrgId;
    }

    public void setFromOrgId(long fromOrgId) {
        this.fromOrgId = fromOrgId;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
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
}

/*
 * Holds one group file or folder record as plain data, with public fields and matching accessors.
 * Unlike the entities with a boxed id, id here is a primitive long, so a new row carries 0 until
 * set. currentSize and fileSize are kept as separate longs. The no-argument constructor leaves
 * status at 0 and both flags false.
 */
package com.belrebex.base.core.db.entity;

/**
 * Row of table "GROUP_SPACE_FILE_ENTITY"; the fields follow GroupSpaceFileEntityDao.Properties in column order.
 */
public class GroupSpaceFileEntity {

    /**
     * A primitive long with no null state, so code testing for an unset row can only compare
     * against 0.
     */
    public long id;
    public long dirId;
    public long fileSize;
    public long time;
    public long groupId;
    public String name;
    public String mimeType;
    public String hashval;
    public String uid;
    public String userName;
    public int status;
    public String uploadUrl;
    public String localPath;
    /**
     * Nothing links currentSize to fileSize. A fraction of the two must guard against a fileSize
     * of 0. For example, currentSize 300 of fileSize 1200 gives 25 percent.
     */
    public long currentSize;
    public boolean isDir;
    public boolean sendMsg;

    public GroupSpaceFileEntity() {
    }

    /**
     * Arguments follow field order. id, dirId, fileSize, time and groupId are five leading longs,
     * so a misplaced one compiles unnoticed. The same holds for the String run from name to
     * userName.
     */
    public GroupSpaceFileEntity(long id, long dirId, long fileSize, long time, long groupId,
            String name, String mimeType, String hashval, String uid, String userName, int status,
            String uploadUrl, String localPath, long currentSize, boolean isDir, boolean sendMsg) {
        this.id = id;
        this.dirId = dirId;
        this.fileSize = fileSize;
        this.time = time;
        this.groupId = groupId;
        this.name = name;
        this.mimeType = mimeType;
        this.hashval = hashval;
        this.uid = uid;
        this.userName = userName;
        this.status = status;
        this.uploadUrl = uploadUrl;
        this.localPath = localPath;
        this.currentSize = currentSize;
        this.isDir = isDir;
        this.sendMsg = sendMsg;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDirId() {
        return dirId;
    }

    public void setDirId(long dirId) {
        this.dirId = dirId;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getHashval() {
        return hashval;
    }

    public void setHashval(String hashval) {
        this.hashval = hashval;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    /**
     * getIsDir() and isDir() both read the same field, so either may be used and they can never
     * disagree.
     */
    public boolean getIsDir() {
        return isDir;
    }

    public boolean isDir() {
        return isDir;
    }

    public void setIsDir(boolean isDir) {
        this.isDir = isDir;
    }

    public boolean getSendMsg() {
        return sendMsg;
    }

    public void setSendMsg(boolean sendMsg) {
        this.sendMsg = sendMsg;
    }
}

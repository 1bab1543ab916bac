/*
 * Holds one file or folder as the disk screens and transfers use it: public fields with matching
 * getters and setters, Serializable so it can travel in an intent. Two instances are equal when
 * their class, id and isDir match, whatever their names, sizes or paths differ. So copies fetched
 * again are the same item in a list or set, while a file and a folder sharing an id stay distinct.
 * getFilePath checks the local disk on every call.
 */
package com.belrebex.qoffice.biz.clouddisk.model;

import java.io.File;
import java.io.Serializable;
import java.util.Objects;

/**
 * A file or folder of a disk space or group space. Identity is the id plus the folder flag.
 */
public class BaseFileInfo implements Serializable {
    public long id;
    /**
     * Id of the folder that contains this item.
     */
    public long dirId;
    public String name;
    public String mimeType;
    public String hashval;
    public String uid;
    public String userName;
    public String uploadUrl;
    /**
     * Where a local copy is or will be; getFilePath only returns it while that file exists.
     */
    public String localPath;
    public String thumbUrl;
    public long fileSize;
    public long currentSize;
    public long time;
    public int status;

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

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Declared after the accessors but part of identity: equals and hashCode use it together with
     * id.
     */
    public boolean isDir;

    public boolean isDir() {
        return isDir;
    }

    public void setDir(boolean dir) {
        isDir = dir;
    }

    /**
     * The local copy of the file, or null when it has not been downloaded (or was deleted since).
     */
    public String getFilePath() {
        // A null path, an empty path and a path whose file is gone all give null, so callers need
        // only a null check; File.exists runs on each call.
        if (localPath != null && localPath.length() > 0 && new File(localPath).exists()) {
            return localPath;
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof: a DiskFileInfoVo never equals a plain BaseFileInfo with
        // the same id, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BaseFileInfo that = (BaseFileInfo) o;
        // For example a file with id 5 and a folder with id 5 differ, but two files with id 5 are
        // equal even if their names differ.
        return id == that.id && isDir == that.isDir;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal objects hash alike; changing id or isDir
        // while the object sits in a HashSet or HashMap key makes it unfindable there.
        return Objects.hash(id, isDir);
    }
}

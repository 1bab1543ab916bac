/*
 * Serializable value object for one attachment. Equality covers all seven fields, so two
 * attachments with the same name but a different URL, size or source are different objects and a
 * hash-based set keeps both.
 */
package com.belrebex.qoffice.biz.task.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * A file attached to a task, comment, meeting or schedule. source 1 is a local upload; source 2 is a
 * cloud-disk file whose originalUrl holds the JSON of a CloudFileNew.
 */
public class AttachmentVO implements Serializable {
    private String name;
    private String fileType;
    private long fileSize;
    private String smallUrl;
    private String originalUrl;
    private String localPath;
    private int source;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AttachmentVO that = (AttachmentVO) o;
        // fileSize and source are primitives compared with ==, while the string fields go through
        // Objects.equals, so two nulls match but a null and an empty string do not.
        return Objects.equals(name, that.name) && Objects.equals(fileType, that.fileType) && fileSize == that.fileSize && Objects.equals(smallUrl, that.smallUrl) && Objects.equals(originalUrl, that.originalUrl) && Objects.equals(localPath, that.localPath) && source == that.source;
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, so equal attachments always hash alike.
        return Objects.hash(name, fileType, fileSize, smallUrl, originalUrl, localPath, source);
    }
}

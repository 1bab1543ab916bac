/*
 * A plain mutable holder with a no-arg constructor and a getter and setter per field, so a JSON
 * mapper can both fill it from and write it to the same eleven names. It checks nothing and links
 * no field to another.
 */
package com.belrebex.qoffice.file.model;

/**
 * A file a web page hands to the app or gets back from it (JSON both ways): where it is (url, disk
 * file id or nid, code) and what it is (name, owner, size, md5, type).
 */
public class FileInfo {

    /**
     * Any of url, fileId, nid or code may be set; nothing here requires one or ranks them.
     */
    private String url;
    private String fileId;
    private String nid;
    private String code;
    private String fileName;
    private String userId;
    /**
     * A long, so sizes past 2 GB fit; when unset it reads 0, the same as an empty file.
     */
    private long fileSize;
    private String md5;
    /**
     * type is an int and fileType a String; they are separate fields, and neither is derived from
     * the other.
     */
    private int type;
    private String fileType;
    private String orgId;

    public FileInfo() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

}

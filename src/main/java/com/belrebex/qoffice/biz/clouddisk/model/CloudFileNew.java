/*
 * Holds a reference to a cloud-disk file in private fields reached only through getters and
 * setters. It is Serializable so it can also travel in an intent. Every id is kept as a string,
 * orgId included.
 */
package com.belrebex.qoffice.biz.clouddisk.model;

import java.io.Serializable;

/**
 * The reference to a cloud-disk file that an attachment carries as JSON in its originalUrl.
 */
public class CloudFileNew implements Serializable {
    private String nid;
    private String uid;
    private String userId;
    private String code;
    /**
     * A string here, while DiskFileInfoVo and CloudDiskSpaceVo keep orgId as a long, so values
     * must be converted between them.
     */
    private String orgId;
    /**
     * Kept as the text it arrives in; nothing here checks it.
     */
    private String md5;
    private int type;

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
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
}

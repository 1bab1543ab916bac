/*
 * Holds one remark text with its uid and orgId, plus a boxed Long id that can stay null until
 * assigned.
 */
package com.belrebex.base.core.db.entity;

/**
 * Row of table "REMARK_ENTITY"; the fields follow RemarkEntityDao.Properties in column order.
 */
public class RemarkEntity {

    private Long id;
    private String uid;
    private long orgId;
    /**
     * The field name is capitalised. The constructor and setter parameters share that name, which
     * is why the assignments need this.RemarkStr.
     */
    private String RemarkStr;

    public RemarkEntity() {
    }

    public RemarkEntity(Long id, String uid, long orgId, String RemarkStr) {
        this.id = id;
        this.uid = uid;
        this.orgId = orgId;
        this.RemarkStr = RemarkStr;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getRemarkStr() {
        return RemarkStr;
    }

    public void setRemarkStr(String RemarkStr) {
        this.RemarkStr = RemarkStr;
    }
}

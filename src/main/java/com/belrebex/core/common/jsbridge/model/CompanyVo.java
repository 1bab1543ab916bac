/*
 * A mutable bean with a no-argument constructor and setters, so it can be filled field by field.
 * orgId starts at 0 and orgName at null until set.
 */
package com.belrebex.core.common.jsbridge.model;

/**
 * An organisation as the company picker gives it back to the web page.
 */
public class CompanyVo {

    private long orgId;
    private String orgName;

    public CompanyVo() {
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

}

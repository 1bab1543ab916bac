/*
 * Plain bean whose getUid and getRoles satisfy AdminInfoInterface; the other accessors serve
 * callers that hold the concrete class.
 */
package com.belrebex.qoffice.biz.contacts.model;

import com.belrebex.router.model.AdminInfoInterface;

import java.util.List;

/**
 * An organisation admin: the user and the admin roles held, with the departments a department
 * admin is limited to. Kept as JSON in the account prefs (AccountManager), so the field names are
 * the stored keys.
 */
public class AdminInfo implements AdminInfoInterface {

    private String uid;
    private String userName;
    private String mobile;
    /**
     * roles is handed back as the same list reference that was set, so a caller changing it
     * changes this admin.
     */
    private List<Integer> roles;
    /**
     * deptIds is only stored and returned here; null and empty lists pass through unchanged.
     */
    private List<Long> deptIds;

    public AdminInfo() {
    }

    @Override
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * getName reads the same userName field as getUserName, so both names always agree.
     */
    public String getName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public List<Integer> getRoles() {
        return roles;
    }

    public void setRoles(List<Integer> roles) {
        this.roles = roles;
    }

    public List<Long> getDeptIds() {
        return deptIds;
    }

    public void setDeptIds(List<Long> deptIds) {
        this.deptIds = deptIds;
    }
}

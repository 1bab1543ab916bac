/*
 * Serializable employee record holding name, mobile, ids, company and department ids and names, a
 * head picture path, a status, pinyin and an authority string. Each field has a plain setter and
 * getter. Nothing is validated or derived from another field, and toString prints every field.
 */
package com.chinamobile.ysx.bean;

import java.io.Serializable;

public class Employee implements Serializable{
    private String EmployeeName;               // 员工名称
    public void setEmployeeName(String EmployeeName) {
        this.EmployeeName = EmployeeName;
    }

    public String getEmployeeName() {
        return this.EmployeeName;
    }

    /**
     * Kept as a String, so characters such as leading zeros or a plus sign are kept exactly as
     * set.
     */
    private String EmployeeMobile;               // 员工手机号
    public void setEmployeeMobile(String EmployeeMobile) {
        this.EmployeeMobile = EmployeeMobile;
    }

    public String getEmployeeMobile() {
        return this.EmployeeMobile;
    }

    private String EmployeeId;             // 员工ID
    public void setEmployeeId(String EmployeeId) {
        this.EmployeeId = EmployeeId;
    }

    public String getEmployeeId() {
        return this.EmployeeId;
    }

    /**
     * BelongCompanyId and BelongDepartmentId sit beside CompanyId and DepartsId. The class stores
     * both pairs separately and never copies one into the other, so which pair is filled depends
     * on the caller.
     */
    private String BelongCompanyId;                     // 公司id
    public void setBelongCompanyId(String BelongCompanyId) {
        this.BelongCompanyId = BelongCompanyId;
    }

    public String getBelongCompanyId() {
        return this.BelongCompanyId;
    }

    private String BelongDepartmentId;                       // 公司部门id
    public void setBelongDepartmentId(String BelongDepartmentId) {
        this.BelongDepartmentId = BelongDepartmentId;
    }

    public String getBelongDepartmentId() {
        return this.BelongDepartmentId;
    }

    /**
     * Stored as a plain string; nothing here resolves or loads the path.
     */
    private String HeadPath;                   // 头像
    public void setHeadPath(String HeadPath) {
        this.HeadPath = HeadPath;
    }

    public String getHeadPath() {
        return this.HeadPath;
    }

    /**
     * A plain int with no meaning defined in this class; it is 0 until set.
     */
    private int Status;                        // 状态
    public void setStatus(int Status) {
        this.Status = Status;
    }

    public  int getStatus() {return this.Status;}

    private String DepartsName;                // 部门名
    public void setDepartsName(String DepartsName) {
        this.DepartsName = DepartsName;
    }

    public String getDepartsName() {
        return this.DepartsName;
    }

    private String DepartsId;          // 部门id
    public void setDepartsId(String DepartsId){
        this.DepartsId = DepartsId;
    }

    public String getDepartsId() {
        return this.DepartsId;
    }

    private String CompanyName;            // 公司名
    public void setCompanyName(String CompanyName){
        this.CompanyName = CompanyName;
    }

    public String getCompanyName() {
        return this.CompanyName;
    }

    private String CompanyId;                    // 公司id
    public void setCompanyId(String CompanyId){
        this.CompanyId = CompanyId;
    }

    public String getCompanyId() {
        return this.CompanyId;
    }

    /**
     * Not computed from EmployeeName here; it holds whatever the caller sets, or null.
     */
    private String pinyin;
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    /**
     * A free-text string, separate from the Authorities bean; no parsing is done on it.
     */
    private String Authority;
    public void setAuthority(String Authority) {
        this.Authority = Authority;
    }

    public String getAuthority() {
        return this.Authority;
    }

    /**
     * Lists every field on one line as name:value pairs. A null field prints as null, so the
     * output shows which fields were never set.
     */
    @Override
    public String toString() {
        return "CompanyId:" + this.CompanyId + ", CompanyName:" + this.CompanyName + ", DepartsId:" + this.DepartsId + ", DepartsName:" + this.DepartsName
                + ", EmployeeId:" + this.EmployeeId + ", EmployeeName:" + this.EmployeeName + ", EmployeeMobile:" + this.EmployeeMobile
                + ", BelongCompanyId:" + this.BelongCompanyId + ", BelongDepartmentId:" + this.BelongDepartmentId
                + ", HeadPath:" + this.HeadPath + ", Status:" + this.Status + ", Authority:" + this.Authority + ", pinyin:" + this.pinyin;
    }
}

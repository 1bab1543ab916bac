/*
 * Serializable department node that can form a tree. Each instance carries its own ids and names,
 * its company and superior department ids, a status, a headcount, its employees and a list of
 * child Department objects. Lists are stored and returned by reference. Nothing here checks that
 * the parent id, the child list and the counts agree with each other.
 */
package com.chinamobile.ysx.bean;

import java.io.Serializable;
import java.util.List;

public class Department implements Serializable {
    private String DepartsName;                 // 部门名称（一级）

    public void setDepartsName(String DepartsName) {
        this.DepartsName = DepartsName;
    }

    public String getDepartsName() {
        return this.DepartsName;
    }

    /**
     * Second-level name; its getter is spelled geSubtDepartsName, so callers must use that exact
     * name.
     */
    private String SubDepartsName;             // 子部门名称（二级）
    public void setSubDepartsName(String SubDepartsName){
        this.SubDepartsName  = SubDepartsName;
    }

    public String geSubtDepartsName() {return this.SubDepartsName;}

    /**
     * Null until set; callers check for null before iterating.
     */
    private List<Employee> EmployeeList;
    public void setEmployeeList(List<Employee> EmployeeList) {
        this.EmployeeList = EmployeeList;
    }

    public List<Employee> getEmployeeList() {
        return this.EmployeeList;
    }

    /**
     * Children are Department instances too, so walking the tree means recursing through this list
     * at each level, and a null list ends that branch.
     */
    private List<Department> SubDepartsList;
    public void setSubDepartsList(List<Department> SubDepartsList) {
        this.SubDepartsList = SubDepartsList;
    }

    public List<Department> getSubDepartsList() {
        return this.SubDepartsList;
    }

    private String DepartsId;               // 部门ID
    public void setDepartsId(String DepartsId){
        this.DepartsId = DepartsId;
    }

    public String getDepartsId() {
        return this.DepartsId;
    }

    private String SubDepartsId;                   // 子部门ID
    public void setSubDepartsId(String SubDepartsId) {
        this.SubDepartsId = SubDepartsId;
    }

    public String getSubDepartsId() {
        return this.SubDepartsId;
    }

    private String CompanyName;              // 公司名
    public void setCompanyName(String CompanyName){
        this.CompanyName = CompanyName;
    }

    public String getCompanyName() {
        return this.CompanyName;
    }

    private String CompanyId;                 // 公司ID
    public void setCompanyId(String CompanyId) {
        this.CompanyId = CompanyId;
    }

    public String getCompanyId() {
        return this.CompanyId;
    }

    /**
     * The parent is linked by id only; no parent object is referenced, so moving up the tree needs
     * a lookup by this id.
     */
    private String SuperiorDepartmentId;                // 上级部门ID
    public void setSuperiorDepartmentId(String SuperiorDepartmentId) {
        this.SuperiorDepartmentId = SuperiorDepartmentId;
    }

    public String getSuperiorDepartmentId() {
        return this.SuperiorDepartmentId;
    }

    /**
     * A plain int with no values defined in this class; it is 0 until set.
     */
    private int Status;                 // 状态
    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getStatus() {return this.Status;}

    /**
     * A stored headcount that is independent of the size of EmployeeList.
     */
    private int UserNum;                // 人数
    public void setUserNum(int UserNum){
        this.UserNum = UserNum;
    }

    public int getUserNum() {
        return this.UserNum;
    }

    /**
     * Leaves out the sub-department fields and both lists, so two nodes that differ only in those
     * print the same.
     */
    @Override
    public String toString() {
        return "CompanyId:" + this.CompanyId + ", CompanyName:" + this.CompanyName + ", DepartsId:" + this.DepartsId +
                ", DepartsName:" + this.DepartsName + ", SuperiorDepartmentId:" + this.SuperiorDepartmentId + ", Status:" + this.Status
                + ", UserNum:" + this.UserNum;
    }
}

/*
 * Serializable company node holding a name, an id, a department count, a headcount and a list of
 * Department objects. Setters store what they are given and getters return it unchanged, so the
 * list is shared by reference with the caller.
 */
package com.chinamobile.ysx.bean;

import java.io.Serializable;
import java.util.List;

public class Company implements Serializable{
	private String CompanyName;               // 公司名

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getCompanyName() {
        return this.CompanyName;
    }

    private String CompanyId;              // 公司ID
    public void setCompanyId(String CompanyId){
        this.CompanyId = CompanyId;
    }

    public String getCompanyId() {
        return this.CompanyId;
    }

    /**
     * DepartmentNum and UserNum are stored values, not derived from DepartsList, so they can
     * disagree with the size of the list.
     */
    private int DepartmentNum;            // 部门数量
    public void setDepartmentNum(int DepartmentNum) {
        this.DepartmentNum = DepartmentNum;
    }

    public int getDepartmentNum() {return this.DepartmentNum;}

    private int UserNum;                 // 公司人数
    public void setUserNum(int UserNum) {
        this.UserNum = UserNum;
    }

    public int getUserNum() {
        return this.UserNum;
    }

    private List<Department> DepartsList;
    /**
     * The accessors are named DepartmentList while the field is DepartsList; callers must use the
     * accessor names.
     */
    public void setDepartmentList(List<Department> DepartsList) {
        this.DepartsList = DepartsList;
    }

    public List<Department> getDepartmentList() {
        return this.DepartsList;
    }

    /**
     * Prints the id, the name and both counts only; the department list is left out.
     */
    @Override
    public String toString() {
        return " CompanyId:" + this.CompanyId + ", CompanyName:" + this.CompanyName + ", DepartmentNum:" + this.DepartmentNum + ", UserNum:" + this.UserNum;
    }
}

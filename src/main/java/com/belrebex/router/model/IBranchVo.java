/*
 * Describes a department by id, name and org id, all settable, plus a read-only tag.
 */
package com.belrebex.router.model;

public interface IBranchVo {

    long getDepartmentId();

    void setDepartmentId(long departmentId);

    String getName();

    void setName(String name);

    long getOrgId();

    void setOrgId(long orgId);

    String getTag();
}

/*
 * A mutable contacts-list row carrying a type code, an organization, branch or user, a title, a
 * size and a selection flag.
 */
package com.belrebex.qoffice.biz.contacts.model;

/**
 * 通讯录相关列表item
 */

public class OrgViewItem {

    //item类型
    public int type;
    public OrganizationVo organizationVo;
    public BranchVo branchVo;
    public UserVo userVo;
    public String title;
    public int size;

    public boolean isSelected;
}

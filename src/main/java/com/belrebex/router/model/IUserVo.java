/*
 * Describes a selectable user for search and mail. It holds identity, phones, org and department,
 * title, remark and email, and records which SearchType produced it. Most fields come as get/set
 * pairs.
 */
package com.belrebex.router.model;

/**
 * Extends Selectable, so an implementation gets getUUID built from its select type and id.
 */
public interface IUserVo extends Selectable {
    SearchType getSearchType();

    void setSearchType(SearchType type);

    void setPinyin(String pinyin);

    /**
     * getUserId returns a long and getUid a String, while setUid takes a long, so keep the two
     * views in step.
     */
    long getUserId();

    void setLogin(boolean login);

    String getUid();

    void setUid(long uid);

    String getName();

    void setName(String name);

    String getMobile();

    void setMobile(String mobile);

    String getVirtualCellPhone();

    void setVirtualCellPhone(String virtualCellPhone);

    String getWorkPhone();

    void setWorkPhone(String workPhone);

    long getOrgId();

    void setOrgId(long orgId);

    long getDepartmentId();

    void setDepartmentId(long departmentId);

    String getTitle();

    void setTitle(String title);

    boolean isLogin();

    String getDepartName();

    void setDepartName(String departName);

    String getVirtualCode();

    void setVirtualCode(String virtualCode);

    String getRemark();

    void setRemark(String remark);

    String getShortNum();

    void setShortNum(String shortNum);

    String getPhone();

    String getEmail();

    void setEmail(String email);

    /**
     * Tells whether a search hit came from a user, a department or a card.
     */
    enum SearchType {
        User, Department, CARD
    }
}

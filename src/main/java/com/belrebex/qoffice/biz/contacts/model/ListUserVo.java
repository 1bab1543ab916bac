/*
 * Holds one user's id and name for a list row, plus a flag that says whether the row may offer
 * deletion. Each constructor sets that flag by its own rule from its source object. Equality and
 * hash code depend on uid alone, so two rows with the same uid count as one in sets and maps.
 */
package com.belrebex.qoffice.biz.contacts.model;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;

public class ListUserVo {
    private String uid;
    private String name;
    private boolean isShowDelete;

    public ListUserVo() {

    }

    /**
     * For example, roles [3] gives true and roles [0, 3] gives false; an empty role list also
     * gives true.
     */
    public ListUserVo(AdminInfo adminInfo) {
        this.uid = adminInfo.getUid();
        this.name = adminInfo.getUserName();
        // roles 0 and 5 cannot be removed
        isShowDelete = CollectionUtils.isEmpty(adminInfo.getRoles()) || !(adminInfo.getRoles().contains(0) || adminInfo.getRoles().contains(5));
    }

    public ListUserVo(MemberVo adminInfo) {
        this.uid = adminInfo.getUid();
        this.name = adminInfo.getName();
        // The flag is false only for the member whose uid matches the logged-in account's user id;
        // a null uid would throw a NullPointerException here.
        isShowDelete = !uid.equals(AccountManager.getInstance().getUserId());
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShowDelete() {
        return isShowDelete;
    }

    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ListUserVo that = (ListUserVo) o;

        return uid != null ? uid.equals(that.uid) : that.uid == null;

    }

    @Override
    public int hashCode() {
        return uid != null ? uid.hashCode() : 0;
    }
}

/*
 * Stores and reads one boolean flag in the SharedPrefs store under the org_struct_is_member key,
 * through two static methods that keep no cached state.
 */
package com.belrebex.qoffice.biz.contacts.selectperson;

import com.belrebex.base.core.util.SharedPrefs;

/**
 * 组织架构本地偏好
 */
public class OrgStructPrefs {

    private static final String ORG_STRUCT_IS_MEMBER = "org_struct_is_member"; //是否组织架构成员

    /**
     * 是否组织架构成员
     *
     * @return true表示是，false表示否
     */
    public static boolean isOrgStructMember() {
        // A flag that was never set reads as false.
        return SharedPrefs.getInstance().getBooleanOrDefault(ORG_STRUCT_IS_MEMBER, false);
    }

    /**
     * 设置是否组织架构成员
     *
     * @param isOrgStructMember true表示是，false表示否
     */
    public static void setOrgStructMember(boolean isOrgStructMember) {
        SharedPrefs.getInstance().putBoolean(ORG_STRUCT_IS_MEMBER, isOrgStructMember);
    }
}

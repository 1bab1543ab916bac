/*
 * Holds the user's contacts settings: whether new members exist, the last update time, and whether
 * to update automatically and only over Wi-Fi. It also keeps which kind of entry is shown first
 * and how entries are sorted. Fields start at auto update on, Wi-Fi-only off, department first and
 * custom sort.
 */
package com.belrebex.qoffice.biz.contacts.model;

import java.io.Serializable;

public class ContactsSettingVO implements Serializable {
    // 本企业优先 = 0, 个人优先 = 1,自定义排序 = 0, 字母排序 = 1;
    public static final int DEPARTMENT_FIRST = 0;
    public static final int PERSON_FIRST = 1;
    /**
     * The two pairs of constants reuse the values 0 and 1. DEPARTMENT_FIRST and PERSON_FIRST
     * belong in displayAdvance, and CUSTOM_SORT and LETTER_SORT belong in sort.
     */
    public static final int CUSTOM_SORT = 0;
    public static final int LETTER_SORT = 1;

    //是否有新成员
    private boolean hasNew;
    //最后更新时间
    private long lastUpdateTime;
    //自动更新
    private boolean autoUpdate = true;
    //仅在WiFi情况下更新
    private boolean onlyWifiUpdate = false;
    //展示优先：DEPARTMENT_FIRST = 部门优先，PERSON_FIRST = 人员优先
    private int displayAdvance;
    //排序规则：CUSTOM_SORT = 自定义排序，LETTER_SORT = 字母排序
    private int sort;

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public boolean isOnlyWifiUpdate() {
        return onlyWifiUpdate;
    }

    public void setOnlyWifiUpdate(boolean onlyWifiUpdate) {
        this.onlyWifiUpdate = onlyWifiUpdate;
    }

    /**
     * An unset value is 0, which means DEPARTMENT_FIRST.
     */
    public int getDisplayAdvance() {
        return displayAdvance;
    }

    public void setDisplayAdvance(int displayAdvance) {
        this.displayAdvance = displayAdvance;
    }

    /**
     * An unset value is 0, which means CUSTOM_SORT.
     */
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}

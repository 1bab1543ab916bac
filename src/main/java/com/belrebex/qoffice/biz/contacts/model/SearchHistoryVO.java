/*
 * Builds a history entry from a colleague, a phone contact or a group, stamping each with the
 * server time from AccountManager. equals and hashCode ignore name and time, so a repeat visit to
 * the same target compares equal to its older entry.
 */
package com.belrebex.qoffice.biz.contacts.model;

import com.belrebex.core.widget.tagview.IconNameItem;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;

/**
 * A person or group the user opened from the search screen, kept as search history in the prefs.
 * saveType 0 is a colleague (uid) or a phone contact (phone), 1 a group (uid is the group id). Two
 * entries are the same history item when they have the same type, uid and phone.
 */
public class SearchHistoryVO implements IconNameItem {

    private int saveType;
    private String uid;
    private String name;
    private String phone;
    private long saveTime;

    public SearchHistoryVO(UserVo user) {
        saveType = 0;
        // uid is stored as text, so a user uid and a group cid share one field.
        uid = String.valueOf(user.uid);
        name = user.name;
        saveTime = AccountManager.getInstance().getServerTime();
    }

    /**
     * A phone contact keeps a null uid and the number in phone, so its identity rests on the phone
     * alone.
     */
    public SearchHistoryVO(Contacts contacts) {
        saveType = 0;
        name = contacts.getName();
        phone = contacts.getPhoneNumber();
        saveTime = AccountManager.getInstance().getServerTime();
    }

    public SearchHistoryVO(GroupVo group) {
        saveType = 1;
        uid = String.valueOf(group.cid);
        name = group.name;
        saveTime = AccountManager.getInstance().getServerTime();
    }

    public int getSaveType() {
        return saveType;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public long getSaveTime() {
        return saveTime;
    }

    /** No picture is kept; the history shows the name. */
    @Override
    public String getIcon() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SearchHistoryVO)) {
            return false;
        }
        SearchHistoryVO other = (SearchHistoryVO) o;
        // Two phone contacts with the same number are equal; a colleague and a phone contact with
        // a phone are not, since one has a null phone and the other a null uid.
        return saveType == other.saveType && same(uid, other.uid) && same(phone, other.phone);
    }

    @Override
    public int hashCode() {
        // The uid and phone hashes are added, not mixed, which stays consistent with equals
        // because equal entries have equal parts; e.g. type 1 with uid hash h and no phone gives
        // 31 + h.
        return saveType * 31 + (uid == null ? 0 : uid.hashCode()) + (phone == null ? 0 : phone.hashCode());
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}

/*
 * Keeps four per-organization version maps, each a TreeMap from Long to Long, as JSON strings in
 * SharedPrefs under its own key. Each getter loads its map lazily into a field, each setter writes
 * both SharedPrefs and the field, and clearCache drops the fields so the next getter reloads from
 * SharedPrefs. getVersionMap does the loading and turns the parsed keys and values into Long.
 * userSignature builds a comparison string for a User, which PushContacts uses to detect changed
 * people.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import android.text.TextUtils;

import com.google.common.base.Joiner;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.db.generator.User;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.SharedPrefs;

import java.util.Iterator;
import java.util.TreeMap;

public class ContactsVersionStore {
    private ContactsVersionStore() {
    }

    /**
     * Static initialization calls getInstance, so the singleton exists once the class is loaded.
     */
    public static ContactsVersionStore instance = getInstance();

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static ContactsVersionStore getInstance() {
        if (instance == null) {
            synchronized (ContactsVersionStore.class) {
                if (instance == null) {
                    instance = new ContactsVersionStore();
                }
            }
        }
        return instance;
    }

    /**
     * The org versions.
     */
    private TreeMap<Long, Long> orgVersions;


    /**
     * The edu org versions.
     */
    private TreeMap<Long, Long> eduOrgVersions;


    /**
     * The org user versions.
     */
    private TreeMap<Long, Long> orgUserVersions;

    /**
     * The cdirect versions.
     */
    private TreeMap<Long, Long> cdirectVersions;


    public TreeMap<Long, Long> getVersionMap(String key) {
        // Reads and parsing of every key share the lock on this instance, as does saveVersionMap.
        synchronized (this) {
            TreeMap<Long, Long> spMap = new TreeMap<>();
            try {
                Gson gson = new Gson();
                String json = SharedPrefs.getInstance().getString(key);
                // An empty stored string yields a new empty map rather than null.
                if (TextUtils.isEmpty(json))
                    return spMap;
                spMap = gson.fromJson(json, new TypeToken<TreeMap<Long, Long>>() {
                }.getType());
            } catch (Exception ignore) {
                // A parse failure yields an empty map, so callers get a map even for corrupt data.
                return spMap;
            }
            // Turns every key and value into Long: a Long is kept, any other Number uses
            // longValue, and a String goes through Double, so "12.0" becomes 12 and "12.7" becomes
            // 12; any other type throws, and the catch below returns the map as parsed.
            try {
                Iterator it = spMap.keySet().iterator();
                TreeMap<Long, Long> map = new TreeMap<>();
                while (it.hasNext()) {
                    Object key0 = it.next();
                    Object value0 = spMap.get(key0);
                    Long key1, value1;
                    if (key0 instanceof Long) {
                        key1 = (Long) key0;
                    } else if (key0 instanceof Number) {
                        key1 = ((Number) key0).longValue();
                    } else if (key0 instanceof String) {
                        key1 = Double.valueOf((String) key0).longValue();
                    } else {
                        throw new IllegalArgumentException("Invalid key in TreeMap: " + key0);
                    }
                    if (value0 instanceof Long) {
                        value1 = (Long) value0;
                    } else if (value0 instanceof Number) {
                        value1 = ((Number) value0).longValue();
                    } else if (value0 instanceof String) {
                        value1 = Double.valueOf((String) value0).longValue();
                    } else {
                        throw new IllegalArgumentException("Invalid value in TreeMap: " + value0);
                    }
                    map.put(key1, value1);
                }
                return map;
            } catch (Exception ignore) {
                return spMap;
            }

        }
    }

    public synchronized void saveVersionMap(String key, TreeMap<Long, Long> map) {
        // A null or empty map is ignored and the previously stored JSON stays; unlike the specific
        // setters, this never clears the key.
        if (map == null || map.size() <= 0)
            return;
        // A copy is serialized so the caller's map is not used during the write.
        TreeMap<Long, Long> cpy = new TreeMap<>(map);
        SharedPrefs.getInstance().putString(key, AppUtils.toJsonNoEscape(cpy));
    }


    /**
     * Sets org versions.
     *
     * @param orgVersions the org versions
     */
    public void saveOrgNameVersions(TreeMap<Long, Long> orgVersions) {
        // Null or empty input clears both the stored string and the field, so the next getter
        // reads an empty string and returns an empty map.
        if (orgVersions == null || orgVersions.size() == 0) {
            SharedPrefs.getInstance().putString("orgversion", "");
            this.orgVersions = null;
            return;
        }
        TreeMap<Long, Long> cpy = new TreeMap<>(orgVersions);
        SharedPrefs.getInstance().putString("orgversion", AppUtils.toJsonNoEscape(cpy));
        // The field keeps the caller's map, not the serialized copy, so later changes to that map
        // show up in memory but are stored only when it is saved again.
        this.orgVersions = orgVersions;
    }

    /**
     * Sets edu org versions.
     *
     * @param orgVersions the edu org versions
     */
    public void saveOrgDisabledVersions(TreeMap<Long, Long> orgVersions) {
        // Same clear-or-store pattern as saveOrgNameVersions, under the edu_orgversion key.
        if (orgVersions == null || orgVersions.size() == 0) {
            SharedPrefs.getInstance().putString("edu_orgversion", "");
            this.eduOrgVersions = null;
            return;
        }
        TreeMap<Long, Long> cpy = new TreeMap<>(orgVersions);
        SharedPrefs.getInstance().putString("edu_orgversion", AppUtils.toJsonNoEscape(cpy));
        this.eduOrgVersions = orgVersions;
    }

    /**
     * Gets org versions.
     *
     * @return the org versions
     */
    public TreeMap<Long, Long> getOrgNameVersions() {
        // The first call loads from SharedPrefs; later calls return the same map instance, so a
        // caller that changes it changes the cache.
        if (orgVersions == null) {
            orgVersions = getVersionMap("orgversion");
        }

        return orgVersions;
    }

    /**
     * Gets edu org versions.
     *
     * @return the edu org versions
     */
    public TreeMap<Long, Long> getOrgDisabledVersions() {
        if (eduOrgVersions == null) {
            eduOrgVersions = getVersionMap("edu_orgversion");
        }

        return eduOrgVersions;
    }


    /**
     * Gets org user versions.
     *
     * @return the org user versions
     */
    public TreeMap<Long, Long> getOrgUserVersions() {
        // Lazy load from the orguserversion key, with the same shared-instance behavior as the
        // other getters.
        if (orgUserVersions == null) {
            orgUserVersions = getVersionMap("orguserversion");
        }
        return orgUserVersions;
    }

    /**
     * Sets org user versions.
     *
     * @param orgUserVersions the org user versions
     */
    public void saveOrgUserVersions(TreeMap<Long, Long> orgUserVersions) {
        // Null or empty input clears the key and the field, as in the other save methods.
        if (orgUserVersions == null || orgUserVersions.size() <= 0) {
            SharedPrefs.getInstance().putString("orguserversion", "");
            this.orgUserVersions = null;
            return;
        }
        TreeMap<Long, Long> cpy = new TreeMap<>(orgUserVersions);
        SharedPrefs.getInstance().putString("orguserversion", AppUtils.toJsonNoEscape(cpy));
        this.orgUserVersions = orgUserVersions;
    }

    /**
     * Gets cdirect versions.
     *
     * @return the cdirect versions
     */
    public TreeMap<Long, Long> getCdirectVersions() {
        // The map returned here is changed in place by PushContacts and then passed back to
        // setCdirectVersions.
        if (cdirectVersions == null) {
            cdirectVersions = getVersionMap("cdirectversionmap");
        }

        return cdirectVersions;
    }

    /**
     * Sets cdirect versions.
     *
     * @param orgUserVersions the cdirect versions
     */
    public void setCdirectVersions(TreeMap<Long, Long> orgUserVersions) {
        // Unlike the save methods, null or empty input changes neither SharedPrefs nor the field.
        if (orgUserVersions == null || orgUserVersions.size() <= 0) {
            return;
        }
        TreeMap<Long, Long> cpy = new TreeMap<>(orgUserVersions);
        SharedPrefs.getInstance().putString("cdirectversionmap", AppUtils.toJsonNoEscape(cpy));
        this.cdirectVersions = orgUserVersions;
    }


    /**
     * Clears the cached version maps.
     */
    public void clearCache() {
        // Only the in-memory copies are dropped; SharedPrefs still holds the JSON, which the next
        // getter reloads.
        orgVersions = null;
        orgUserVersions = null;
        cdirectVersions = null;
        eduOrgVersions = null;
    }


    /**
     * 人员签名，用于比较
     */
    public String userSignature(User user) {
        // Joins sixteen fields with "|", null fields as empty strings, and short pinyin appears
        // both as stored and lowercased; a user with only name "Ann" gives "Ann" followed by
        // fifteen separators.
        return Joiner.on("|").join(
                (user.getName() == null ? "" : user.getName()),
                (user.getMobile() == null ? "" : user.getMobile()),
                (user.getHomePhone() == null ? "" : user.getHomePhone()),
                (user.getVirtualCellPhone() == null ? "" : user.getVirtualCellPhone()),
                (user.getWorkPhone() == null ? "" : user.getWorkPhone()),
                (user.getWorkPhone2() == null ? "" : user.getWorkPhone2()),
                (user.getShortNum() == null ? "" : user.getShortNum()),
                (user.getShortNum2() == null ? "" : user.getShortNum2()),
                (user.getCustomField() == null ? "" : user.getCustomField()),
                (user.getPinyin() == null ? "" : user.getPinyin()),
                (user.getShortPinyin() == null ? "" : user.getShortPinyin()),
                (user.getShortPinyin() == null ? "" : user.getShortPinyin().toLowerCase()),
                (user.getTitle() == null ? "" : user.getTitle()),
                (user.getEmail() == null ? "" : user.getEmail()),
                (user.getFax() == null ? "" : user.getFax()),
                (user.getRemark() == null ? "" : user.getRemark()));
    }

}

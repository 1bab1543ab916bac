/*
 * Holds per-organization settings keyed by org id and decides whether a user's mobile number
 * should be hidden. The constructor loads the map from a JSON string in SharedPrefs, and
 * setOrgSettings replaces it in memory. isHiddenFromMobile looks up every organization record for
 * the uid and checks that organization's hidden departments against the user's departments.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.contacts.OrgConfVo;
import com.belrebex.qoffice.biz.contacts.data.OrgSettings;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class OrgSettingsImpl implements OrgSettings {

    /**
     * The map stays null when stored JSON exists but fromJson returns null. For that reason
     * isHiddenFromMobile checks it for null before use.
     */
    private TreeMap<Long, OrgConfVo> orgSettingsMap = null;

    public OrgSettingsImpl() {
        loadOrgSettings();
    }

    @Override
    public void setOrgSettings(TreeMap<Long, OrgConfVo> settings) {
        this.orgSettingsMap = settings;
    }

    private void loadOrgSettings() {
        String settingsJson = SharedPrefs.getInstance().getString("org_setting_map");
        if (!TextUtils.isEmpty(settingsJson)) {
            TreeMap<Long, OrgConfVo> map = (TreeMap<Long, OrgConfVo>) GsonUtils2.fromJson(settingsJson, new TypeToken<TreeMap<Long, OrgConfVo>>() {
            }.getType());
            if (map != null) {
                orgSettingsMap = map;
            }
        } else {
            orgSettingsMap = new TreeMap<>();
        }
    }

    @Override
    public boolean isHiddenFromMobile(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        if (uid.equals(AccountManager.getInstance().getUserId())) {
            return false;
        }

        long userId = 0L;
        try {
            userId = Long.valueOf(uid);
        } catch (Exception e) {
            return false;
        }

        List<UserVo> userVos = CoreManager.getInstance().getContactsManager().getUsersByUid(userId);
        if (CollectionUtils.isNotEmpty(userVos)) {
            for (UserVo user : userVos) {
                if (orgSettingsMap != null && orgSettingsMap.get(user.orgId) != null) {
                    ArrayList<Long> hideMobileDepts = orgSettingsMap.get(user.orgId).getHideMobileDepts();
                    if (CollectionUtils.isNotEmpty(hideMobileDepts)) {
                        for (Long deptId : hideMobileDepts) {
                            // department id 0 hides the mobile number in the whole organization
                            if (deptId == 0) {
                                return true;
                            }
                            for (Long userDeptId : user.departmentIds) {
                                // Comparing against longValue() compares values; comparing two
                                // Long objects with == would compare references.
                                if (deptId == userDeptId.longValue()) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            return false;
        }

        return false;
    }
}

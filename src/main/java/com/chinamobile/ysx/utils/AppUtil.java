/*
 * A lazily created singleton caching one YSXUser. saveYSXUser puts the user in memory and, as
 * JSON, in PreferenceUtil. getYSXUser returns the cached user or, when there is none, parses the
 * saved JSON, so a user saved before a restart comes back on first read. Both methods are
 * synchronized on the instance.
 */
package com.chinamobile.ysx.utils;

import com.chinamobile.ysx.auther.bean.YSXUser;
import com.google.gson.Gson;

/**
 * Holds the YSX user of the last login (saved by YSXSdk.parseUser), in memory and in the SDK
 * settings so it outlives a restart
 */
public class AppUtil {
    private static final String KEY_YSX_USER = "YSX_USER";

    private static AppUtil sInstance;

    private YSXUser mYSXUser;

    public static synchronized AppUtil getInstance() {
        if (sInstance == null) {
            sInstance = new AppUtil();
        }
        return sInstance;
    }

    public synchronized void saveYSXUser(YSXUser user) {
        mYSXUser = user;
        // Saving null stores a null string, so later reads find no JSON and return null.
        PreferenceUtil.saveStringValue(KEY_YSX_USER, user == null ? null : new Gson().toJson(user));
    }

    public synchronized YSXUser getYSXUser() {
        // Settings are read only while the cache is empty; once a user is cached, it is returned
        // without touching them.
        if (mYSXUser == null) {
            String json = PreferenceUtil.readStringValue(KEY_YSX_USER, null);
            if (!StringUtil.isEmptyOrNull(json)) {
                mYSXUser = new Gson().fromJson(json, YSXUser.class);
            }
        }
        return mYSXUser;
    }

    /**
     * The company of the logged-in user (its enterprise id), or null before a login
     */
    public String getCompanyId() {
        YSXUser user = getYSXUser();
        return user == null ? null : user.getEnterpriseId();
    }
}

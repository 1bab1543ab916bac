/*
 * Wraps one private SharedPreferences file. initialize must run before any save, because saves use
 * sPrefs directly, while reads made before it return the default. Writes use apply, so reads see
 * them at once and they reach disk in the background.
 */
package com.chinamobile.ysx.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own settings, kept in one SharedPreferences file; initialize must run first (YSXSdk.initSDK)
 */
public class PreferenceUtil {
    private static final String PREFS_NAME = "ysx_sdk";

    private static SharedPreferences sPrefs;

    public static void initialize(Context context) {
        // Uses the application context, so the static field never holds an activity.
        sPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveStringValue(String key, String value) {
        sPrefs.edit().putString(key, value).apply();
    }

    public static String readStringValue(String key, String defValue) {
        return sPrefs == null ? defValue : sPrefs.getString(key, defValue);
    }

    public static void saveBooleanValue(String key, boolean value) {
        sPrefs.edit().putBoolean(key, value).apply();
    }

    public static boolean readBooleanValue(String key, boolean defValue) {
        return sPrefs == null ? defValue : sPrefs.getBoolean(key, defValue);
    }
}

/*
 * Wraps a per-user SharedPreferences file behind a lazily created singleton. Every accessor first
 * calls initPrefs, which opens the file named from the logged-in user id, prefixed by the server
 * host when one applies, and returns true when no user id is available. In that case reads return
 * zero, an empty string, false or the given default, and writes are dropped. Objects and maps are
 * stored as JSON strings through GsonUtils2. The opened file stays cached until reset() clears it,
 * so a change of user is picked up only after reset().
 */
package com.belrebex.base.core.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belrebex.base.component.aace.AaceConfig;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.component.prefs.PrefsManager;

import java.lang.reflect.Type;
import java.util.Map;

public class SharedPrefs {
    private static SharedPrefs instance = null;
    private static PrefsManager helper = null;
    private SharedPreferences prefs;

    private SharedPrefs() {
    }

    public static SharedPrefs getInstance() {
        if (instance == null) {
            instance = new SharedPrefs();
        }
        return instance;
    }

    public static PrefsManager getHelper() {
        if (helper == null) {
            helper = PrefsManager.getInstance();
        }
        return helper;
    }

    public boolean contains(String key) {
        if (initPrefs()) {
            return false;
        }
        return prefs.contains(key);
    }

    public void putBoolean(String key, boolean value) {
        if (initPrefs()) {
            return;
        }
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        if (initPrefs()) {
            return;
        }
        // commit writes synchronously, unlike the apply used by the other primitive setters.
        prefs.edit().putString(key, value).commit();
    }

    public void putInt(String key, int value) {
        if (initPrefs()) {
            return;
        }
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        if (initPrefs()) {
            return;
        }
        prefs.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        if (initPrefs()) {
            return 0;
        }
        return prefs.getLong(key, 0);
    }

    public long getLongOrDefault(String key, long defaultValue) {
        if (initPrefs()) {
            return defaultValue;
        }
        return prefs.getLong(key, defaultValue);
    }

    public int getInt(String key) {
        if (initPrefs()) {
            return 0;
        }
        return prefs.getInt(key, 0);
    }

    public int getIntOrDefault(String key, int defaultValue) {
        if (initPrefs()) {
            return defaultValue;
        }
        return prefs.getInt(key, defaultValue);
    }

    /**
     * With no user, an editor from the shared PrefsManager is returned instead of null.
     */
    public SharedPreferences.Editor getEditor() {
        if (initPrefs()) {
            return getHelper().edit();
        }
        return prefs.edit();
    }

    public String getString(String key) {
        if (initPrefs()) {
            return "";
        }
        return prefs.getString(key, "");
    }

    /**
     * Opens the file first; returns defaultValue when no user is logged in.
     */
    public String getStringOrDefault(String key, String defaultValue) {
        return initPrefs() ? defaultValue : prefs.getString(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        // A missing key returns false here, and defaultValue in the next method, without reading a
        // value.
        if (initPrefs() || !prefs.contains(key)) {
            return false;
        }
        return prefs.getBoolean(key, false);
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        if (initPrefs() || !prefs.contains(key)) {
            return defaultValue;
        }
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Opens the per-user preferences file on first use; returns true when no user is logged in.
     */
    public boolean initPrefs() {
        // Opened once; later calls keep reusing this file, even after the logged-in user changes,
        // until reset() clears it.
        if (prefs == null) {
            String userId = UserSession.getInstance().getUserId();
            if (TextUtils.isEmpty(userId)) {
                return true;
            }

            String host = AaceConfig.getInstance().getHost();
            String suffix;
            // An empty host or the literal host here makes the file name use the user id alone;
            // otherwise host and id are joined, e.g. host h and id 42 give youbanh42.
            if (TextUtils.isEmpty(host) || host.equals("intranet.example")) {
                suffix = userId;
            } else {
                suffix = host + userId;
            }
            // Mode 0 is Context.MODE_PRIVATE.
            prefs = AppContext.getApplication().getSharedPreferences("youban" + suffix, 0);
        }
        return false;
    }

    /**
     * Clears the static instance and this object's cached file, so the next getInstance() builds a
     * fresh object that opens the file for the current user; a reference already held sees prefs
     * as null and reopens it on next use.
     */
    public void reset() {
        instance = null;
        prefs = null;
    }

    public void putObject(String key, Object data) {
        if (initPrefs()) {
            return;
        }
        // Null data removes the key, so getObject later returns null; non-null data is serialized
        // to JSON and committed synchronously.
        if (data == null) {
            getEditor().remove(key).apply();
        } else {
            getEditor().putString(key, GsonUtils2.toJson(data)).commit();
        }
    }

    public <T> T getObject(String key, Type type) {
        if (initPrefs()) {
            return null;
        }
        String data = prefs.getString(key, null);
        // A missing key or a stored empty string yields null without calling the parser.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        return GsonUtils2.fromJson(data, type);
    }

    public void putMap(String key, Map map) {
        if (initPrefs()) {
            return;
        }
        if (map == null) {
            getEditor().remove(key).apply();
        } else {
            // Unlike putObject, a map is written with apply.
            getEditor().putString(key, GsonUtils2.toJson(map)).apply();
        }
    }


    public void remove(String key) {
        if (initPrefs()) {
            return;
        }
        prefs.edit().remove(key).apply();
    }

    /**
     * Returns null until initPrefs has opened the file at least once.
     */
    public SharedPreferences getPrefs() {
        return prefs;
    }

    public long getLong(String key, long defaultValue) {
        return getLongOrDefault(key, defaultValue);
    }
}

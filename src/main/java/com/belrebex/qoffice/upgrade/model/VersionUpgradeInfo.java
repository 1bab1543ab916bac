/*
 * Serializable record of an available update, stored in shared preferences by the checker. It can
 * compare its version with the current build, tell whether a day has passed since the last check,
 * and build the APK file name.
 */
package com.belrebex.qoffice.upgrade.model;

import android.app.AlarmManager;
import android.text.TextUtils;

import java.io.Serializable;

public class VersionUpgradeInfo implements Serializable {

    public static final String APK_NAME = "youban";
    private String version;
    private String url;
    private String description;
    private int status;
    private long lastCheckTime;
    private int appSize;

    public boolean hasNewVersion() {
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        try {
            String[] split = this.version.split("\\.");
            String[] cur = "1.7.4".split("\\.");
            if (cur.length < 3 || split.length < 3) {
                return false;
            }
            for (int i = 0; i < 3; i++) {
                // A non-numeric part such as "4b" in "1.7.4b" throws here, and the method then
                // returns false.
                long s = Long.valueOf(split[i]);
                long c = Long.valueOf(cur[i]);
                if (s > c){
                    return true;
                }else if (s < c){
                    return false;
                }
            }

        }catch (Exception e){

        }

        return false;
    }

    public boolean overLimit(){
        // True once more than a day in milliseconds has passed since lastCheckTime, so a time that
        // was never set (0) is always over the limit.
        return System.currentTimeMillis() - this.lastCheckTime > AlarmManager.INTERVAL_DAY;
    }

    public String getApkName() {
        // A version of "2.0.1 " is trimmed and gives the base name followed by "-2.0.1.apk"; a
        // null version gives the base name plus ".apk".
        return APK_NAME + (version == null ? "" : "-" + version.trim()) + ".apk";
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getLastCheckTime() {
        return lastCheckTime;
    }

    public void setLastCheckTime(long lastCheckTime) {
        this.lastCheckTime = lastCheckTime;
    }

    public int getAppSize() {
        return appSize;
    }

    public void setAppSize(int appSize) {
        this.appSize = appSize;
    }
}

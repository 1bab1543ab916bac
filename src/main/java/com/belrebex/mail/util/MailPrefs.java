/*
 * Wraps the shared-preferences singleton with one fixed key, so every read and write of the last
 * check time uses the same entry.
 */
package com.belrebex.mail.util;

import com.belrebex.base.core.util.SharedPrefs;

/**
 * Mail values kept in the app preferences.
 */
public class MailPrefs {
    private static final String LAST_CHECK_TIME = "mail_last_check_time";

    /** When the user last saw the inbox, in milliseconds; 0 before the first time. */
    public static long getLastCheckTime() {
        return SharedPrefs.getInstance().getLongOrDefault(LAST_CHECK_TIME, 0L);
    }

    /**
     * Overwrites any earlier value stored under the same key.
     */
    public static void setLastCheckTime(long time) {
        SharedPrefs.getInstance().putLong(LAST_CHECK_TIME, time);
    }
}

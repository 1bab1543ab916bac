package com.belrebex.base.core.util;

import android.util.Log;

import com.d.a.a_2;
import com.d.a.b_2;
import com.d.a.c;
import com.d.a.i;
import com.d.a.k;

import org.greenrobot.greendao.d.h;

public class AppLogger {

    private static final String GLOBAL_TAG = "Uban";

    public static void initLogger() {
        k formatStrategy = k.a()
                .a(1)
                .a(GLOBAL_TAG)
                .a();
        // This adapter accepts no priority, so nothing is written through it.
        a_2 diskAdapter = new a_2(formatStrategy) {
            @Override
            public boolean a(int priority, String tag) {
                return false;
            }
        };

        h.a = true;
        h.b = true;
        b_2 adbFormatStrategy = b_2.a()
                .a(GLOBAL_TAG)
                .a();
        // ASSERT messages pass only while the "log_switch" preference is true; VERBOSE always
        // passes and all other levels are dropped.
        c adbAdapter = new c(adbFormatStrategy) {
            @Override
            public boolean a(int priority, String tag) {
                if (priority == Log.ASSERT) {
                    boolean logSwitch = SharedPrefs.getInstance().getBooleanOrDefault("log_switch", false);
                    return logSwitch;
                }

                return priority == Log.VERBOSE;
            }
        };

        i.a(diskAdapter);
        i.a(adbAdapter);
    }

    /**
     * Drops the message on purpose, so call sites can be kept while logging is off.
     */
    public static void logSilent(String tag, String msg) {
        // do nothing
    }

    public static void logVerbose(String tag, String msg) {
        i.a(tag).a((Object) msg);
    }

    public static void logDebug(String tag, String msg) {
        i.a(tag).a(msg, new Object[0]);
    }

    public static void logDebugLine(String tag, String msg) {
        i.a(tag).d(msg);
    }

    public static void logInfo(String tag, String msg) {
        i.a(tag).b(msg);
    }

    public static void logWarn(String tag, String msg) {
        i.a(tag).c(msg);
    }

    public static void logError(String tag, String msg, Throwable ex) {
        i.a(tag).a(ex, msg);
    }

    public static void logFormat(String tag, String msg, Object... args) {
        i.a(tag).a(msg, args);
    }

    public static void logMessage(String msg) {
        i.a(msg, new Object[0]);
    }

    public static void logDebugOnly(String tag, String msg) {
        i.a(tag).d(msg);
    }
}

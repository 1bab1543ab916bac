/*
 * Sets up the global orhanobut Logger with two adapters and offers static wrappers that log a
 * message under a per-call tag. initLogger registers the adapters, whose isLoggable filters decide
 * what is actually printed or written, and it also turns on greenDAO query logging. The wrappers
 * only reach output that those filters let through.
 */
package com.belrebex.base.core.util;

import android.util.Log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import org.greenrobot.greendao.query.QueryBuilder;

public class AppLogger {

    private static final String GLOBAL_TAG = "Uban";

    public static void initLogger() {
        // Pretty format under the global tag, showing one line of the call stack.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .methodCount(1)
                .tag(GLOBAL_TAG)
                .build();
        // This logcat adapter returns false from isLoggable for every priority and tag, so it
        // prints nothing whatever level is used.
        AndroidLogAdapter diskAdapter = new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        };

        // greenDAO's QueryBuilder then logs the SQL of built queries and their bound values, for
        // every such query in the process.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
        CsvFormatStrategy adbFormatStrategy = CsvFormatStrategy.newBuilder()
                .tag(GLOBAL_TAG)
                .build();
        // The CSV disk adapter writes only VERBOSE entries, plus ASSERT entries while the
        // "log_switch" preference is true (false when unset); every other priority is dropped.
        DiskLogAdapter adbAdapter = new DiskLogAdapter(adbFormatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                if (priority == Log.ASSERT) {
                    return SharedPrefs.getInstance().getBooleanOrDefault("log_switch", false);
                }

                return priority == Log.VERBOSE;
            }
        };

        // Each call adds two more adapters to the static Logger.
        Logger.addLogAdapter(diskAdapter);
        Logger.addLogAdapter(adbAdapter);
    }

    public static void logSilent(String tag, String msg) {
        // do nothing
    }

    public static void logVerbose(String tag, String msg) {
        Logger.t(tag).d((Object) msg);
    }

    public static void logDebug(String tag, String msg) {
        // The explicit empty array binds the call to the message-with-arguments overload instead
        // of the single-object one that logVerbose uses.
        Logger.t(tag).d(msg, new Object[0]);
    }

    public static void logDebugLine(String tag, String msg) {
        Logger.t(tag).d(msg);
    }

    public static void logInfo(String tag, String msg) {
        Logger.t(tag).i(msg);
    }

    public static void logWarn(String tag, String msg) {
        Logger.t(tag).w(msg);
    }

    public static void logError(String tag, String msg, Throwable ex) {
        Logger.t(tag).e(ex, msg);
    }

    public static void logFormat(String tag, String msg, Object... args) {
        Logger.t(tag).d(msg, args);
    }

    public static void logMessage(String msg) {
        Logger.d(msg, new Object[0]);
    }

    public static void logDebugOnly(String tag, String msg) {
        Logger.t(tag).d(msg);
    }

    /** Logs the message under the global tag, as logMessage does; the video-meeting code logs through it. */
    public static void logToGlobalTag(String msg) {
        logMessage(msg);
    }
}

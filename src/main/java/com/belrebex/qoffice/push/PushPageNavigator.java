/*
 * Keeps, across instances, the class name of the activity last opened and the start time of each
 * open URL, so that closing a URL logs how long it stayed open. All state is static and every
 * access locks the openSince map, so init, page and URL calls from any instance or thread share
 * one state. init clears both and should come first. openUrl and closeUrl are matched by the exact
 * URL string.
 */
package com.belrebex.qoffice.push;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.belrebex.base.core.util.AppLogger;
import com.belrebex.router.api.PageNavigator;
import com.sankuai.waimai.router.annotation.RouterService;

import java.util.HashMap;
import java.util.Map;

/**
 * Page tracking for the push side: which page (activity or fragment class name) is open and how
 * long it stayed open. Router hands out a new instance per lookup, so the state is static.
 */
@RouterService(interfaces = PageNavigator.class, key = "push")
public class PushPageNavigator implements PageNavigator {

    private static final String TAG = "PushPage";
    /**
     * Elapsed-realtime millis per open URL, also the lock for all static fields. Opening the same
     * URL again before closing it overwrites its start time.
     */
    private static final Map<String, Long> openSince = new HashMap<>();
    private static String currentPage;
    private static Context appContext;

    @Override
    public void init(Context context) {
        synchronized (openSince) {
            appContext = context.getApplicationContext();
            currentPage = null;
            openSince.clear();
        }
        AppLogger.logVerbose(TAG, "start " + context.getPackageName());
    }

    @Override
    public void openPage(Activity activity) {
        synchronized (openSince) {
            currentPage = activity.getClass().getName();
        }
    }

    @Override
    public void closePage(Activity activity) {
        synchronized (openSince) {
            // Clears only when the closing activity is the one last opened, so closing an older
            // activity after a newer one opened leaves the newer one current.
            if (activity.getClass().getName().equals(currentPage)) {
                currentPage = null;
            }
        }
    }

    @Override
    public void openUrl(String url) {
        synchronized (openSince) {
            openSince.put(url, SystemClock.elapsedRealtime());
        }
    }

    @Override
    public void closeUrl(String url) {
        Long since;
        synchronized (openSince) {
            // Removed under the lock but logged outside it. A close with no matching open finds
            // null and logs nothing. Example: opened at 1000 ms and closed at 1750 ms logs "url
            // 750ms".
            since = openSince.remove(url);
        }
        if (since != null) {
            AppLogger.logVerbose(TAG, url + " " + (SystemClock.elapsedRealtime() - since) + "ms");
        }
    }
}

/*
 * Writes each map entry as a cookie of the URL into the system WebView's CookieManager and flushes
 * it. It can also clear every cookie there; NativeActionHelper does the same for the X5 store.
 */
package com.belrebex.component.util;

import android.content.Context;
import android.webkit.CookieManager;

import java.util.Map;

/**
 * Hands the signed-in user's values to a page of the system WebView as cookies of its URL, set
 * before the page loads, and clears them when the last web screen closes.
 */
public class WebActionUtils {

    public static void dispatchNativeAction(Context context, String url, Map<String, String> params) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries go in as name=value strings with no encoding; params must not be null.
            cookieManager.setCookie(url, entry.getKey() + "=" + entry.getValue());
        }
        cookieManager.flush();
    }

    public static void clearCookies(Context context) {
        // removeAllCookies runs asynchronously, and the null callback means nothing is told when
        // it finishes. The flush follows straight away.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }
}

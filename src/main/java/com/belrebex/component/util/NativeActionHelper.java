/*
 * Sets each map entry as a cookie on the given URL in the Tencent X5 cookie store and flushes the
 * store. It can also wipe that store completely.
 */
package com.belrebex.component.util;

import android.content.Context;

import com.tencent.smtt.sdk.CookieManager;

import java.util.Map;

/**
 * The X5 WebView's side of WebActionUtils: the signed-in user's values become cookies of the
 * page's URL in the X5 cookie store before it loads, and are cleared when the last web screen
 * closes.
 */
public class NativeActionHelper {

    public static void dispatch(Context context, String url, Map<String, String> params) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Each entry becomes a name=value cookie string exactly as given, with no encoding;
            // params must not be null.
            cookieManager.setCookie(url, entry.getKey() + "=" + entry.getValue());
        }
        // Flushing writes the cookies out to storage so they are in place when the page loads.
        cookieManager.flush();
    }

    public static void clearCookies(Context context) {
        CookieManager.getInstance().removeAllCookie();
        // The removal is followed by a flush so the cleared state is written out as well.
        CookieManager.getInstance().flush();
    }
}

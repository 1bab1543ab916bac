/*
 * Sends native results back to the page by loading a javascript: URL that calls
 * window.JSBridge.onSuccess with the callback id and a code/data object. Each entry point silently
 * drops the call when the response is null, the callback id is empty or the webview is null, and
 * posts the load to the UI thread. callJsNew inserts the text as a raw JavaScript value with code
 * 200, callAppJs does so with a caller-chosen code and no escaping, and callParentJs wraps it as a
 * JSON string.
 */
package com.belrebex.core.common.jsbridge;

import android.text.TextUtils;

import com.belrebex.component.util.GsonUtils2;
import com.belrebex.component.util.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

public class ResponeUtil {
    // When false, the next callJsNew skips escaping once and resets the flag
    public static boolean shouldEscapes = true;

    public static void callJsNew(final ProxyWebview webView, final String callbackId, final Object responeStr) {

        if (responeStr == null) {
            return;
        }
        if (TextUtils.isEmpty(callbackId)) {
            return;
        }
        if (webView == null) {
            return;
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                String data;
                if (shouldEscapes) {
                    // Backslashes are doubled first; if done later, they would also double the
                    // backslashes the other replacements add. A newline thus becomes the two
                    // characters backslash and n.
                    data = responeStr.toString().replace("\\", "\\\\")
                            .replace("\r", "\\r")
                            .replace("\t", "\\t")
                            .replace("\n", "\\n")
                            .replace("\n", "\\n");
                } else {
                    data = responeStr.toString();
                    shouldEscapes = true;
                }

                String id = escapeJsString(callbackId);
                // With id cb_1 and data {"a":1} this yields
                // javascript:window.JSBridge.onSuccess('cb_1',{"code":200,"data":{"a":1}}), so
                // data must already be valid JavaScript such as JSON text.
                String url = TextUtils.isEmpty(data) ?
                        String.format("javascript:window.JSBridge.onSuccess('%s',{\"code\":200})", id) // 未指定value,不用data
                        : String.format("javascript:window.JSBridge.onSuccess('%s',{\"code\":200,\"data\":%s})", id, data);

                webView.loadUrl(url);
            }
        });
    }

    public static void callAppJs(final ProxyWebview webView, final int code, final String callbackId, final Object responeStr) {

        if (responeStr == null) {
            return;
        }
        if (TextUtils.isEmpty(callbackId)) {
            return;
        }
        if (webView == null) {
            return;
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String data;
                data = responeStr.toString();
                String id = escapeJsString(callbackId);
                // The int code is concatenated into the pattern before formatting; a digit string
                // holds no percent sign, so code 500 gives {"code":500,...}.
                String url = TextUtils.isEmpty(data) ?
                        String.format("javascript:window.JSBridge.onSuccess('%s',{\"code\":" + code + "})", id) // 未指定value,不用data
                        : String.format("javascript:window.JSBridge.onSuccess('%s',{\"code\":" + code + ",\"data\":%s})", id, data);

                webView.loadUrl(url);
            }
        });
    }

    /**
     * 注意！
     * 对于一些特殊的字符转译处理，这里使用replace，而不是escapes
     */
    public static void callParentJs(final ProxyWebview webView, final String callbackId, final Object responeStr) {

        if (responeStr == null) {
            return;
        }
        if (TextUtils.isEmpty(callbackId)) {
            return;
        }
        if (webView == null) {
            return;
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String data = responeStr.toString().replace("\\", "\\\\")
                        .replace("\r", "\\r")
                        .replace("\t", "\\t")
                        .replace("\n", "\\n");
                String url;
                String id = escapeJsString(callbackId);
                if (TextUtils.isEmpty(data)) { // 未指定value,不用data
                    url = String.format("javascript:window.JSBridge.onSuccess('%s',{\"code\":200})", id);
                } else {
                    // Here data becomes a string value inside JSON built by GsonUtils2 from the
                    // map, instead of raw script text.
                    Map<String, Object> map = new HashMap<>();
                    map.put("code", 200);
                    map.put("data", data);

                    String json = GsonUtils2.toJson((Object) map);
                    url = "javascript:window.JSBridge.onSuccess('" + id + "'," + json + ")";
                }

                webView.loadUrl(url);
            }
        });
    }

    /**
     * Keeps letters, digits, underscore, hyphen and period, and turns every other char into a
     * backslash, a u and four lowercase hex digits (a space gives 0020), so a quote in the id
     * cannot end the single-quoted literal; callers pass only non-empty ids.
     */
    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}

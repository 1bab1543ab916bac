/*
 * Wraps either a com.tencent.smtt.sdk WebView or an android.webkit WebView behind one API; each
 * constructor sets one field and leaves the other null, and every method forwards to whichever is
 * set.
 */
package com.belrebex.core.common.jsbridge;

import android.webkit.WebView;

public class ProxyWebview {

    /**
     * Non-null only when built with the first constructor.
     */
    com.tencent.smtt.sdk.WebView txWebview;

    WebView webview;

    public ProxyWebview(com.tencent.smtt.sdk.WebView txWebview) {
        this.txWebview = txWebview;
    }

    public ProxyWebview(WebView webview) {
        this.webview = webview;
    }

    /**
     * Prefers the smtt view and returns an empty string when neither view is set.
     */
    public String getUrl() {
        if (txWebview != null) {
            return txWebview.getUrl();
        } else if (webview != null) {
            return webview.getUrl();
        }

        return "";
    }

    public void loadUrl(String url) {
        if (txWebview != null) {
            txWebview.loadUrl(url);
        }
        if (webview != null) {
            webview.loadUrl(url);
        }
    }

    public void reload() {

        if (txWebview != null) {
            txWebview.reload();
        }
        if (webview != null) {
            webview.reload();
        }
    }

    public void scrollTo(int x, int y) {
        if (txWebview != null) {
            txWebview.scrollTo(x, y);
        }
        if (webview != null) {
            webview.scrollTo(x, y);
        }
    }

    public void onResume() {
        if (txWebview != null) {
            txWebview.onResume();
        }
        if (webview != null) {
            webview.onResume();
        }
    }
}

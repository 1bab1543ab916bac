/*
 * Tencent X5 WebView subclass that loads URLs without letting load errors propagate and reports
 * each scroll position change to one optional ScrollListener.
 */
package com.belrebex.base.core.common.jsbridge;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;


public class BelrebexWebViewX5 extends WebView {
    private ScrollListener scrollCallback;

    public BelrebexWebViewX5(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public BelrebexWebViewX5(Context con, AttributeSet attr, int def) {
        super(con, attr, def);
    }

    @Override
    public void loadUrl(String url) {
        // Any Throwable from the load is caught and dropped, so this call never throws.
        try {
            super.loadUrl(url);
        } catch (Throwable e) {
        }
    }

    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after the superclass update; only the new offsets are forwarded, the old ones are
        // not.
        if (scrollCallback != null) scrollCallback.onScroll(l, t);
    }

    public void setOnScrollChangedCallback(ScrollListener callback) {
        this.scrollCallback = callback;
    }


}

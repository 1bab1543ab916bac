/*
 * Mirrors the X5 subclass on android.webkit.WebView; both take the same ScrollListener type, so
 * one listener implementation works with either view.
 */
package com.belrebex.base.core.common.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * System WebView version of BelrebexWebViewX5 with the same load and scroll handling.
 */
public class BelrebexWebview extends WebView {
    private	ScrollListener scrollCallback;
	public BelrebexWebview(Context context, AttributeSet attr) {
		super(context, attr);
	}
	
	public BelrebexWebview(Context context , AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
	}

	@Override
	public void loadUrl(String url) {
		// Catches every Throwable from the platform load, so a failed load gives the caller no
		// exception.
		try {
			super.loadUrl(url);
		} catch (Throwable e) {
		}
	}

	protected void onScrollChanged(int l, int t, int oldl, int oldt) {  
        super.onScrollChanged(l, t, oldl, oldt);  
            if(scrollCallback != null)
            	scrollCallback.onScroll(l,t);
    }  
	
	/**
	 * Holds a single listener; a new call replaces the previous one and null stops notifications.
	 */
	public void setOnScrollChangedCallback(ScrollListener callback){
		scrollCallback = callback;
	}
}

package com.sankuai.waimai.router.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.sankuai.waimai.router.Router;

import java.io.Serializable;

/**
 * Stand-in for WMRouter's DefaultUriRequest (Meituan WMRouter, not on Maven Central): collects the
 * extras, intent flags and request code for one page path; start() hands it to the root handler.
 */
public class DefaultUriRequest {

    private final Context context;
    private final String path;
    private final Bundle extras = new Bundle();
    private int intentFlags;
    private int requestCode = -1;

    public DefaultUriRequest(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    public DefaultUriRequest putExtra(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public DefaultUriRequest putExtras(Bundle bundle) {
        extras.putAll(bundle);
        return this;
    }

    public DefaultUriRequest activityRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public DefaultUriRequest setIntentFlags(int flags) {
        this.intentFlags = flags;
        return this;
    }

    public void start() {
        Router.getRootHandler(context).startUri(this);
    }

    public Context getContext() {
        return context;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getIntentFlags() {
        return intentFlags;
    }

    public int getRequestCode() {
        return requestCode;
    }
}

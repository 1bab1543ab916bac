/*
 * Adapts DataCallback for subclasses that care only about success: onDataReceived forwards
 * straight to onDataSuccess, and onException ignores the error code.
 */
package com.belrebex.base.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.belrebex.component.util.ToastUtils;

/**
 * DataCallback whose result goes to onDataSuccess; an error is shown as a toast on the given
 * context unless a subclass handles it (a null context shows nothing).
 */
public abstract class DataCallback2<T> implements DataCallback<T> {

    protected Context context;

    public DataCallback2(Context context) {
        this.context = context;
    }

    protected abstract void onDataSuccess(T data);

    @Override
    public void onDataReceived(T data) {
        onDataSuccess(data);
    }

    @Override
    public void onException(int errorCode, String errorMsg) {
        // A null or empty message is dropped as well; override onException to react to errorCode
        // or to silent failures.
        if (context != null && !TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showToast(context, errorMsg);
        }
    }
}

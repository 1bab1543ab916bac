/*
 * Shows short toasts from text or from a string resource. The resource form resolves the string
 * and passes it to the text form. The text form hands the display to ThreadUtils, so it can be
 * called from any thread.
 */
package com.belrebex.component.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts shown on the main thread with the application context; an empty text shows
 * nothing.
 */
public class ToastUtils {

    public static void showToast(final Context context, final String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The application context keeps the toast from holding on to the passed screen. The passed
        // context is used only when it has no application context.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(Context context, int resId) {
        showToastRes(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        if (context != null) {
            // An empty resource string fails the text check in showToast and shows nothing.
            showToast(context, context.getString(resId));
        }
    }
}

/*
 * Keeps one process-wide, weakly held reference to an Activity. The eagerly created singleton
 * stores it through setActivity, and getActivity returns null when none was set, it was cleared,
 * or it was collected.
 */
package com.belrebex.base.core;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityHolder {

    private static ActivityHolder instance = new ActivityHolder();

    private WeakReference<Activity> activity;

    private ActivityHolder() {
    }

    public static ActivityHolder getInstance() {
        return instance;
    }

    public Activity getActivity() {
        return activity != null ? activity.get() : null;
    }

    public void setActivity(Activity activity) {
        if (activity == null) {
            if (this.activity != null) {
                this.activity.clear();
            }
        } else {
            this.activity = new WeakReference<>(activity);
        }
    }
}

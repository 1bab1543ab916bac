/*
 * Runs a callback at most once per key by storing a boolean flag in SharedPrefs. Two variants read
 * and write through different SharedPrefs accessors.
 */
package com.belrebex.core.error;

import android.content.Context;

import com.belrebex.base.core.util.SharedPrefs;

/**
 * desp:运行一次 的任务
 */
public class OnceActionRunner {
    private Context context;

    public OnceActionRunner(Context context) {
        this.context = context;
    }

    public interface OnceCallback {
        void onOnce();
    }

    /**
     * 之前的方法废弃了
     * @param key        执行一次的key
     * @param callback   执行一次啊
     */
    @Deprecated
    public void runOnceLegacy(String key, OnceCallback callback) {
        if (!SharedPrefs.getInstance().getBooleanOrDefault(key, false)) {
            if (callback != null) {
                callback.onOnce();
            }
            SharedPrefs.getInstance().putBoolean(key, true);
        }
    }



    public void runOnce(String key, OnceCallback callback) {
        if (!SharedPrefs.getHelper().getBooleanWithDefault(key, false)) {
            if (callback != null) {
                callback.onOnce();
            }
            // The flag is written after the callback, so a callback that throws leaves it unset
            // and runs again on the next call.
            SharedPrefs.getHelper().putBoolean(key, true);
        }
    }

}

/*
 * Passes objects through an Intent or Bundle inside one process. pack stores the object in a
 * singleton SparseArray under a fresh int from the inherited AtomicInteger counter, and only that
 * int goes into the extras. getExtra reads the int back, with -1 meaning absent, and unpack
 * returns the object and deletes it, so each stored object can be fetched once.
 */
package com.belrebex.qoffice;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 用于通过intent传递对象
 */
public class IntentWrapper extends AtomicInteger {

    private SparseArray<Object> array = new SparseArray<>();

    private IntentWrapper() {
        super(0);
    }

    private static class InstanceHolder {
        private static final IntentWrapper INSTANCE = new IntentWrapper();
    }

    private static IntentWrapper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private int pack(Object object) {
        // Keys start at 1 and only grow, so they never equal the -1 absent marker.
        int key = incrementAndGet();
        array.put(key, object);
        return key;
    }

    @SuppressWarnings("unchecked")
    private <T> T unpack(int key) {
        T ret = (T) array.get(key);
        // A stored null is never deleted, and a key read a second time gives null.
        if (null != ret) {
            array.delete(key);
        }
        return ret;
    }

    /**
     * 传递对象
     */
    public static void putExtra(Intent intent, String key, Object extra) {
        if (null != intent) {
            intent.putExtra(key, getInstance().pack(extra));
        }
    }

    /**
     * 获取对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T getExtra(Intent intent, String key) {
        if (null == intent) {
            return null;
        }
        int index = intent.getIntExtra(key, -1);
        if (-1 == index) {
            return null;
        }
        return getInstance().unpack(index);
    }

    public static void putExtra(Bundle intent, String key, Object extra) {
        if (null != intent) {
            intent.putInt(key, getInstance().pack(extra));
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getExtra(Bundle intent, String key) {
        if (null == intent) {
            return null;
        }
        int index = intent.getInt(key, -1);
        if (-1 == index) {
            return null;
        }
        return getInstance().unpack(index);
    }

}

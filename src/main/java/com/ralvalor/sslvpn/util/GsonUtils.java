/*
 * Turns SafeClient JSON array text into typed lists and never returns null.
 */
package com.ralvalor.sslvpn.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON arrays from the SafeClient to lists
 */
public class GsonUtils {
    /**
     * An empty or null text gives an empty list
     */
    public static <T> List<T> listFromJson(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // The list type is built at run time because the erased T cannot be named. The JSON text
        // null makes Gson return null, which the next line replaces with an empty list.
        List<T> list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
        return list == null ? new ArrayList<T>() : list;
    }
}

/*
 * Converts objects to and from JSON with a single Gson instance held for the life of the class,
 * and every method goes through it.
 */
package com.belrebex.component.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * JSON through one shared Gson. fromJson gives null for empty text or text that does not parse.
 */
public class GsonUtils2 {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static String mapToJson(Map<?, ?> map) {
        return gson.toJson(map);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        // The cast to Type selects the other overload, so both share its empty-text check and its
        // error handling.
        return fromJson(json, (Type) clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}

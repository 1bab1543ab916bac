/*
 * Equality and a combined hash that both accept null, meant for use together in the equals and
 * hashCode of value objects.
 */
package com.belrebex.component.util;

import java.util.Arrays;

/**
 * Null-safe equals and hashCode for value objects.
 */
public class ObjectUtils {

    public static boolean equalsSafe(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * A null value hashes as 0, and the order of the values changes the result.
     */
    public static int hashAll(Object... values) {
        return Arrays.hashCode(values);
    }
}

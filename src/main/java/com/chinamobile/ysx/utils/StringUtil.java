package com.chinamobile.ysx.utils;

/**
 * String checks of the YSX SDK
 */
public class StringUtil {
    public static boolean isEmptyOrNull(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Two empty-or-null strings count as the same
     */
    public static boolean isSameString(String a, String b) {
        if (isEmptyOrNull(a)) {
            return isEmptyOrNull(b);
        }
        return a.equals(b);
    }
}

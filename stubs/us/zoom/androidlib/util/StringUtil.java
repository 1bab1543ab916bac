package us.zoom.androidlib.util;

/**
 * Stand-in for the Zoom SDK's androidlib StringUtil (string checks used by the app's wrappers).
 */
public class StringUtil {

    public static boolean isEmptyOrNull(String s) {
        return s == null || s.length() == 0;
    }

    /** Two empty-or-null strings count as the same. */
    public static boolean isSameString(String a, String b) {
        if (isEmptyOrNull(a)) {
            return isEmptyOrNull(b);
        }
        return a.equals(b);
    }
}

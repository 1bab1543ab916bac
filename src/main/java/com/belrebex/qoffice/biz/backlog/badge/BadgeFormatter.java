/*
 * Turns a count into badge text: above 99 it reads "99+", so 100 gives "99+" and 99 gives "99"; a
 * null count throws NullPointerException.
 */
package com.belrebex.qoffice.biz.backlog.badge;

public class BadgeFormatter {

    public static String formatCount(Integer count) {
        String result = count + "";
        if (count.intValue() > 99) {
            result = "99+";
        } else {
            result = count + "";
        }
        return result;
    }
}

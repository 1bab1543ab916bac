/*
 * Names the Chinese lunar day of a time by reading it through ICU's ChineseCalendar and mapping
 * the fields onto the MONTHS and DIGITS tables. getLunarText uses the month name on the first day
 * of a month and dayName on other days.
 */
package com.belrebex.component.util.format;

import android.icu.util.ChineseCalendar;

/**
 * Chinese lunar dates for the calendar views: the lunar day's name (初一 ... 三十), and on the first
 * day of a lunar month the month's name instead (正月 ... 腊月, with 闰 for a leap month).
 */
public class LunarUtils {

    /**
     * One shared instance that holds no state, since each call builds its own calendar.
     */
    private static final LunarUtils instance = new LunarUtils();

    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    public static LunarUtils getInstance() {
        return instance;
    }

    public String getLunarText(long time) {
        ChineseCalendar calendar = new ChineseCalendar();
        calendar.setTimeInMillis(time);
        int day = calendar.get(ChineseCalendar.DAY_OF_MONTH);
        if (day == 1) {
            // ChineseCalendar months start at 0, so index 0 is the first month, 正月.
            String month = MONTHS[calendar.get(ChineseCalendar.MONTH)];
            // IS_LEAP_MONTH is 1 for a leap month, which gets the 闰 prefix.
            return calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" + month : month;
        }
        return dayName(day);
    }

    /** 初一 to 初十, 十一 to 十九, 二十, 廿一 to 廿九, 三十. */
    static String dayName(int day) {
        // Worked values: 10 gives 初十, 11 uses DIGITS[0] for 十一, 21 uses DIGITS[0] for 廿一, and 30
        // falls through to 三十.
        if (day <= 10) {
            return "初" + DIGITS[day - 1];
        } else if (day < 20) {
            return "十" + DIGITS[day - 11];
        } else if (day == 20) {
            return "二十";
        } else if (day < 30) {
            return "廿" + DIGITS[day - 21];
        }
        return "三十";
    }
}

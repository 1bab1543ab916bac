/*
 * Lists the moments a repeating remind fires inside a time window by walking the window one day at
 * a time and testing each day against the repeat rule. getRepeatTimes fixes the walk's first day
 * and time of day, and matches decides per day whether that day fires for the frequency type.
 * parseInterval supplies the day step for type 6. The calendars are local to each call, so nothing
 * is shared between calls.
 */
package com.belrebex.qoffice.biz.schedule;

import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.protocol.remindstruct.ContentDetail;
import com.belrebex.protocol.remindstruct.RFrequency;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The times a repeating remind fires within a range. The frequency codes are those of MemoVO:
 * 0 once, 1 every day, 2 every week, 3 every month, 4 on weekdays, 5 every year, 6 every n days
 * (n is the part of the frequency text before the first '-'). Every occurrence keeps the time of
 * day of the first remind and none comes before it.
 */
public class ScheduleRepeatCalculator {

    /**
     * Milliseconds in a 24-hour day, used only to turn the distance between two day starts into a
     * day count for type 6.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** The occurrence times in [start, end], or null when there is none. */
    public static List<Long> getRepeatTimes(long start, long end, ContentDetail detail) {
        // The first remind is both the anchor of the repeat rule and the lower bound: no returned
        // time is earlier than it. Callers must handle a null result, because an empty list is
        // never returned.
        long first = detail.getRemindTime();
        RFrequency frequency = detail.getRfrequency();
        // A missing frequency counts as type 0, so the remind is treated as one-off.
        int type = frequency == null ? 0 : frequency.getType();
        List<Long> times = new ArrayList<>();
        // Any type outside 1..6, including 0 and unknown codes, falls back to the one-off rule:
        // the first remind is returned only if it lies inside the window.
        if (type <= 0 || type > 6) {
            if (first >= start && first <= end) {
                times.add(first);
            }
            return times.isEmpty() ? null : times;
        }
        // Only type 6 reads an interval. For example, frequency text "3-x" gives 3, so the remind
        // fires every third day counted from the first remind.
        int interval = type == 6 ? parseInterval(frequency.getRemindTime()) : 1;
        Calendar base = DateTimeUtils.getCalendar();
        base.setTimeInMillis(first);
        Calendar day = DateTimeUtils.getCalendar();
        // The walk begins on whichever is later, the window start or the first remind's day, so no
        // day before the rule starts is visited.
        day.setTimeInMillis(Math.max(start, DateTimeUtils.getDayStart(first)));
        // Every candidate takes the hour, minute, second and millisecond of the first remind, so
        // all occurrences share its time of day.
        day.set(Calendar.HOUR_OF_DAY, base.get(Calendar.HOUR_OF_DAY));
        day.set(Calendar.MINUTE, base.get(Calendar.MINUTE));
        day.set(Calendar.SECOND, base.get(Calendar.SECOND));
        day.set(Calendar.MILLISECOND, base.get(Calendar.MILLISECOND));
        // The walk steps one calendar day at a time, so a long window costs one iteration per day
        // in it.
        for (; day.getTimeInMillis() <= end; day.add(Calendar.DAY_OF_MONTH, 1)) {
            long time = day.getTimeInMillis();
            // On the starting day the chosen time of day can fall before the window start, so time
            // >= start drops it. time >= first keeps the first remind as the floor.
            if (time >= start && time >= first && matches(type, interval, base, day)) {
                times.add(time);
            }
        }
        return times.isEmpty() ? null : times;
    }

    /**
     * Decides whether one candidate day fires, by comparing it with base, the calendar of the
     * first remind.
     */
    private static boolean matches(int type, int interval, Calendar base, Calendar day) {
        int weekDay = day.get(Calendar.DAY_OF_WEEK);
        switch (type) {
            case 1:
                return true;
            case 2:
                return weekDay == base.get(Calendar.DAY_OF_WEEK);
            case 3:
                // Monthly repeats compare the day of the month exactly, so a remind first set on
                // the 31st fires only in months that have a 31st; there is no move to the month's
                // last day.
                return day.get(Calendar.DAY_OF_MONTH) == base.get(Calendar.DAY_OF_MONTH);
            case 4:
                // Weekday repeats fire Monday to Friday whatever weekday the first remind fell on.
                return weekDay != Calendar.SATURDAY && weekDay != Calendar.SUNDAY;
            case 5:
                // Yearly repeats need the same month and day, so a first remind on 29 February
                // fires only in leap years.
                return day.get(Calendar.MONTH) == base.get(Calendar.MONTH)
                        && day.get(Calendar.DAY_OF_MONTH) == base.get(Calendar.DAY_OF_MONTH);
            default:
                // The whole-day count between the two day starts is rounded rather than truncated,
                // so a day that is not exactly DAY long still counts as one day. For interval 3
                // the counts 0, 3, 6 match and 1, 2, 4, 5 do not.
                long days = Math.round((DateTimeUtils.getDayStart(day.getTimeInMillis())
                        - DateTimeUtils.getDayStart(base.getTimeInMillis())) / (double) DAY);
                return days % interval == 0;
        }
    }

    /**
     * Reads the leading number of the frequency text. A value below 1, such as "0", becomes 1.
     * Text that is null or not a number is caught and also gives 1, so the modulo in matches never
     * divides by zero.
     */
    private static int parseInterval(String text) {
        try {
            return Math.max(1, Integer.parseInt(text.split("-")[0]));
        } catch (RuntimeException e) {
            return 1;
        }
    }
}

/*
 * Does calendar arithmetic and text conversion on epoch-millisecond times with java.util.Calendar
 * and SimpleDateFormat, using the default zone and locale. Most of it builds on getDayStart, which
 * cuts a time back to local midnight: day ends, month bounds, same-day tests and day counts all
 * compare or step from those midnights. Formatting goes through format, which makes a new
 * SimpleDateFormat on each call. parseDateTime picks its pattern by the length of the text. Steps
 * use Calendar.add on calendar fields rather than fixed millisecond counts, so days with a
 * daylight-saving change come out right.
 */
package com.belrebex.component.util.format;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time helpers in the device's time zone. Times are epoch milliseconds. The text forms
 * are: time "HH:mm", date "yyyy-MM-dd", date time "yyyy-MM-dd HH:mm" (also the form of remind and
 * deadline texts), protocol and meeting times "yyyy-MM-dd HH:mm:ss", and the Chinese short forms
 * "M月d日", "yyyy年M月d日" and "yyyy年M月". A day is split into three slots: before 12:00, 12:00 to
 * 18:00, and from 18:00. A period is a calendar month.
 * Many members stand under several names used by different callers; those delegate in one line.
 */
public class DateTimeUtils {

    /** The date time form for the main thread; it is not safe to share across threads. */
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * The patterns are 19, 16 and 10 characters long, and parseDateTime uses the one whose length
     * equals the trimmed text.
     */
    private static final String[] PARSE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public static String format(long time, String pattern) {
        // A fresh formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        // The default locale sets the month and weekday names.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    // ---- current time and calendars ----

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static Calendar getCalendar() {
        return Calendar.getInstance();
    }

    /** Today at 00:00. */
    public static Calendar today() {
        Calendar c = getCalendar();
        truncateTime(c);
        return c;
    }

    public static TimeZone getLocalTimeZone() {
        return TimeZone.getDefault();
    }

    /** Clears the time of day, leaving the calendar at 00:00 of its day. */
    public static void truncateTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    /** The time for the given fields; month is zero-based, as Calendar has it. */
    public static long getTimeMillis(int year, int month, int day, int hour, int minute) {
        Calendar c = getCalendar();
        // clear() zeroes every field first, so seconds and milliseconds are 0 and nothing of the
        // current time carries over. Out-of-range fields roll over, so month 12 becomes January of
        // the next year.
        c.clear();
        c.set(year, month, day, hour, minute, 0);
        return c.getTimeInMillis();
    }

    /** The same wall-clock time moved from one zone to another. */
    public static long convertTimeZone(long time, TimeZone from, TimeZone to) {
        // Adds the source zone's offset and subtracts the target zone's, both taken at the input
        // instant. From UTC+8 to UTC this adds 8 hours, so the result read in UTC shows the clock
        // time the input showed in UTC+8.
        return time + from.getOffset(time) - to.getOffset(time);
    }

    // ---- days ----

    public static long getDayStart(long time) {
        Calendar c = getCalendar();
        c.setTimeInMillis(time);
        truncateTime(c);
        return c.getTimeInMillis();
    }

    public static long getDayStartTime(Calendar c) { return getDayStart(c.getTimeInMillis()); }

    /** The last millisecond of the day. */
    public static long getDayEnd(long time) {
        Calendar c = getCalendar();
        c.setTimeInMillis(getDayStart(time));
        // Adding one calendar day rather than 24 hours keeps days of 23 or 25 hours correct.
        c.add(Calendar.DATE, 1);
        return c.getTimeInMillis() - 1;
    }

    public static boolean isDayEnd(long time) {
        // True only at the last millisecond of a day, 23:59:59.999, which is the value getDayEnd
        // returns.
        return time == getDayEnd(time);
    }

    /** Milliseconds since the start of the time's day. */
    public static long getTimeOfDay(long time) {
        return time - getDayStart(time);
    }

    /** The day of the first time with the time of day of the second. */
    public static long combineDateTime(long date, long time) {
        // For a date at any hour of one day and a time of 09:30 on any day, the result is 09:30 on
        // the date's day.
        return getDayStart(date) + getTimeOfDay(time);
    }

    public static boolean isSameDay(long a, long b) {
        return getDayStart(a) == getDayStart(b);
    }

    public static boolean isMultiDay(long begin, long end) {
        return !isSameDay(begin, end);
    }

    public static boolean isSameYear(long a, long b) {
        Calendar ca = getCalendar();
        ca.setTimeInMillis(a);
        Calendar cb = getCalendar();
        cb.setTimeInMillis(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR);
    }

    public static boolean isToday(Calendar c) {
        return isSameDay(c.getTimeInMillis(), currentTime());
    }

    /** Whether the given day (month zero-based) is the day before now's day. */
    public static boolean isYesterday(long now, int year, int month, int day) {
        Calendar c = getCalendar();
        c.setTimeInMillis(getDayStart(now));
        c.add(Calendar.DATE, -1);
        // Stepping back with add crosses month and year edges, so on the first of a month,
        // yesterday is the last day of the previous month.
        return c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) == month && c.get(Calendar.DATE) == day;
    }

    /** Whether the day (month zero-based) lies within [start, end], compared by day. */
    public static boolean isDateInRange(int year, int month, int day, long start, long end) {
        long time = getTimeMillis(year, month, day, 0, 0);
        // The start is cut back to its midnight, while the end is compared as given. A day counts
        // when its midnight is not after the end, so an end at 15:00 still includes its own day.
        return time >= getDayStart(start) && time <= end;
    }

    public static boolean isOverdue(long time) {
        return time < currentTime();
    }

    /** The number of calendar days the span touches, both ends counted: one for the same day. */
    public static int getDaysBetween(long begin, long end) {
        Calendar c = getCalendar();
        // Using min and max means the order of the two arguments does not matter.
        c.setTimeInMillis(getDayStart(Math.min(begin, end)));
        long last = getDayStart(Math.max(begin, end));
        int days = 1;
        // Walks one calendar day at a time from the earlier midnight to the later one, looping
        // once per day spanned. For example, 23:00 on one day to 01:00 the next gives 2.
        while (c.getTimeInMillis() < last) {
            c.add(Calendar.DATE, 1);
            days++;
        }
        return days;
    }

    /** The slot of the day, 0 to 2, that the hour falls in. */
    public static int getHourSlot(int hour) {
        // 11 gives 0, 12 through 17 give 1, and 18 or later gives 2.
        return hour < 12 ? 0 : hour < 18 ? 1 : 2;
    }

    public static int getTimeSlot(long time) {
        Calendar c = getCalendar();
        c.setTimeInMillis(time);
        return getHourSlot(c.get(Calendar.HOUR_OF_DAY));
    }

    public static long getMonthStart(long time) {
        Calendar c = getCalendar();
        c.setTimeInMillis(getDayStart(time));
        // Truncating first leaves the result at 00:00 on the first of the month.
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    /** The last millisecond of the time's month. */
    public static long getMonthEnd(long time) {
        Calendar c = getCalendar();
        c.setTimeInMillis(getMonthStart(time));
        // Adding one month and then subtracting 1 ms gives the last millisecond, whatever the
        // month's length.
        c.add(Calendar.MONTH, 1);
        return c.getTimeInMillis() - 1;
    }

    public static boolean isSameMonth(long a, long b) {
        return getMonthStart(a) == getMonthStart(b);
    }

    /** 00:00 of the Monday of the date's week. */
    public static Date getWeekStart(Date date) {
        Calendar c = getCalendar();
        c.setTimeInMillis(getDayStart(date.getTime()));
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so this counts days back to Monday.
        // Monday (2) gives 0, Saturday (7) gives 5 and Sunday (1) gives 6, which puts Sunday at
        // the end of its week.
        int offset = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DATE, -offset);
        return c.getTime();
    }

    /** The default start of a new entry: the next whole hour from now. */
    public static long getDefaultStartTime() {
        Calendar c = getCalendar();
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // The hour is added after the minutes are cleared. So 14:25 gives 15:00, exactly 14:00
        // also gives 15:00, and 23:40 rolls over to 00:00 of the next day.
        c.add(Calendar.HOUR_OF_DAY, 1);
        return c.getTimeInMillis();
    }

    // ---- text ----

    public static String formatTime(long time) {
        return format(time, "HH:mm");
    }

    public static String formatDate(long time) {
        return format(time, "yyyy-MM-dd");
    }

    public static String currentDate() { return formatDate(currentTime()); }

    public static String formatDateTime(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String formatCurrentTime() { return formatDateTime(currentTime()); }

    /** The weekday name and the time, e.g. 星期一 09:30. */
    public static String formatWeekRemindTime(long time) {
        // EEEE writes the full weekday name in the default locale.
        return format(time, "EEEE HH:mm");
    }

    public static String toProtocolTime(long time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatMonthDay(long time) {
        return format(time, "M月d日");
    }

    public static String formatFullDate(long time) {
        return format(time, "yyyy年M月d日");
    }

    public static String formatYearMonth(long time) {
        return format(time, "yyyy年M月");
    }

    public static String formatMonth(long time) {
        return format(time, "M月");
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; empty or other text gives 0.
     */
    public static long parseDateTime(String text) {
        if (text == null) {
            return 0;
        }
        String trimmed = text.trim();
        for (String pattern : PARSE_PATTERNS) {
            // The length match is what chooses the pattern: a 16-character text is read as
            // yyyy-MM-dd HH:mm.
            if (trimmed.length() == pattern.length()) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
                    // Strict parsing rejects out-of-range fields such as month 13 instead of
                    // rolling them over.
                    format.setLenient(false);
                    return format.parse(trimmed).getTime();
                } catch (ParseException e) {
                    // Only one pattern has any given length, so a failure ends the search with 0.
                    return 0;
                }
            }
        }
        // Text of any other length, including empty text, ends up here.
        return 0;
    }
}

/*
 * Builds and parses the text labels shown on date and time wheels. Each label is a zero-padded
 * number followed by the app's localised year, month or day suffix, read through AppContext each
 * time. Months are 0-based in the same way as Calendar: format methods add 1 and parse methods
 * subtract 1. Days are 1-based. Each parser splits on the same suffix resource its formatter
 * appends, so labels must come from these formatters under the same locale.
 */
package com.belrebex.base.core.widget.timepicker;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PickerDataUtils {

    /**
     * Returns one "month-day" label for each day of the year, in calendar order. For example, 2024
     * gives 366 labels, the first being "1" + month suffix + "01" + day suffix. The month number
     * is not padded but the day is.
     */
    public static List<String> getDaysOfYear(int year) {
        // Gregorian leap rule: divisible by 4 and not by 100, or divisible by 400. So 1900 gives
        // 365 and 2000 gives 366.
        int dayOfYear = ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) ? 366 : 365;
        List<String> daysOfYear = new ArrayList<String>(dayOfYear);

        // The February length comes from the leap result above, so the list size matches the
        // capacity.
        int[] days = {31, (dayOfYear == 365) ? 28 : 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

        for (int i = 0; i < days.length; i++) {
            for (int j = 1; j <= days[i]; j++) {
                daysOfYear.add((i + 1)
                        + AppContext.getApplication().getString(R.string.month)
                        + String.format("%02d", j)
                        + AppContext.getApplication().getString(R.string.day));
            }
        }

        return daysOfYear;
    }

    /**
     * Reverses formatMonthDay and returns {0-based month, day}. For formatMonthDay(2, 5), the
     * split gives "3" and "05" plus the day suffix, so the result is {2, 5}. The day is read from
     * the first two characters, so it must be zero-padded. Without the month suffix, the result is
     * {0, 0}. Non-numeric parts throw NumberFormatException to the caller.
     */
    public static int[] parseMonthDay(String monthDay) {
        int[] dates = new int[2];
        String[] temp = monthDay.split(AppContext.getApplication().getResources().getString(R.string.month));
        if (temp.length >= 2) {
            int month = Integer.valueOf(temp[0]);
            int day = Integer.valueOf(temp[1].substring(0, 2));
            dates[0] = month - 1;
            dates[1] = day;
        }
        return dates;
    }

    /**
     * Takes a 0-based month and a 1-based day and produces the label format that getDaysOfYear and
     * parseMonthDay use.
     */
    public static String formatMonthDay(int month, int day) {
        return month + 1
                + AppContext.getApplication().getString(R.string.month)
                + String.format("%02d", day)
                + AppContext.getApplication().getString(R.string.day);
    }

    /**
     * Gives 200 consecutive year labels from year-100 up to year+99; for 2020 that is 1920 through
     * 2119.
     */
    public static List<String> getYearList(int year) {
        List<String> yearList = new ArrayList<>(200);

        for (int i = year - 100; i < year + 100; i++) {
            String value = String.format("%04d", i) + AppContext.getApplication().getString(R.string.year);
            yearList.add(value);
        }

        return yearList;
    }

    /**
     * The end year is exclusive, so the list is empty when end <= start.
     */
    public static List<String> getYearRange(int start, int end) {
        List<String> yearList = new ArrayList<>(200);

        for (int i = start; i < end; i++) {
            String value = String.format("%04d", i) + AppContext.getApplication().getString(R.string.year);
            yearList.add(value);
        }

        return yearList;
    }

    public static String formatYear(int year) {
        return String.format("%04d", year) + AppContext.getApplication().getString(R.string.year);
    }

    /**
     * Returns -1 for null, empty or non-numeric input, because every exception is caught.
     */
    public static int parseYear(String year) {
        int value = -1;

        try {
            String[] temp = year.split(AppContext.getApplication().getString(R.string.year));
            if (temp.length > 0) {
                value = Integer.parseInt(temp[0]);
            }
        } catch (Exception e) {

        }

        return value;
    }

    public static List<String> getMonthList() {
        List<String> monthList = new ArrayList<>(12);

        for (int i = 1; i <= 12; i++) {
            String value = String.format("%02d", i) + AppContext.getApplication().getString(R.string.month);
            monthList.add(value);
        }

        return monthList;
    }

    public static String formatMonth(int month) {
        return String.format("%02d", month + 1) + AppContext.getApplication().getString(R.string.month);
    }

    /**
     * Returns a 0-based month. If parsing fails, for example on null or non-numeric text, it
     * returns 1 rather than -1.
     */
    public static int parseMonth(String month) {
        int value = 1;

        try {
            String[] temp = month.split(AppContext.getApplication().getString(R.string.month));
            if (temp.length > 0) {
                value = Integer.parseInt(temp[0]) - 1;
            }
        } catch (Exception e) {

        }

        return value;
    }

    /**
     * Expects a Calendar month constant (0-based). Any other value gets 0 days and so an empty
     * list.
     */
    public static List<String> getDayList(int year, int month) {
        int days;

        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                days = 31;
                break;
            case Calendar.FEBRUARY:
                // && binds tighter than ||, so this is the same leap rule as getDaysOfYear.
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                    days = 29;
                } else {
                    days = 28;
                }
                break;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                days = 30;
                break;
            default:
                days = 0;
                break;
        }

        List<String> dayList = new ArrayList<>(days);

        for (int i = 1; i <= days; i++) {
            String value = String.format("%02d", i) + AppContext.getApplication().getString(R.string.day);
            dayList.add(value);
        }

        return dayList;
    }

    public static String formatDay(int day) {
        return String.format("%02d", day) + AppContext.getApplication().getString(R.string.day);
    }

    /**
     * Returns -1 for null or unparsable input.
     */
    public static int parseDay(String day) {
        int value = -1;

        try {
            String[] temp = day.split(AppContext.getApplication().getString(R.string.day));
            if (temp.length > 0) {
                value = Integer.parseInt(temp[0]);
            }
        } catch (Exception e) {

        }

        return value;
    }

    /**
     * Hour labels "00" to "23" have no suffix, so a label's list index equals its hour.
     */
    public static List<String> getHourList() {
        List<String> hourList = new ArrayList<>(24);

        for (int i = 0; i < 24; i++) {
            String value = String.format("%02d", i);
            hourList.add(value);
        }

        return hourList;
    }

    public static String formatHour(int hour) {
        return String.format("%02d", hour);
    }

    /**
     * As with hours, the index of each label "00" to "59" equals the minute it shows.
     */
    public static List<String> getMinuteList() {
        List<String> minuteList = new ArrayList<>(60);

        for (int i = 0; i < 60; i++) {
            String value = String.format("%02d", i);
            minuteList.add(value);
        }

        return minuteList;
    }

    public static String formatMinute(int minute) {
        return String.format("%02d", minute);
    }

    /**
     * Takes a 0-based month. For example, (2024, 0, 5) becomes "2024" + year suffix + "01" + month
     * suffix + "05" + day suffix.
     */
    public static String formatDate(int year, int month, int day) {
        String yearText = String.format("%04d", year) + AppContext.getApplication().getString(R.string.year);
        String monthText = String.format("%02d", month + 1) + AppContext.getApplication().getString(R.string.month);
        String dayText = String.format("%02d", day) + AppContext.getApplication().getString(R.string.day);

        return yearText + monthText + dayText;
    }

    public static String formatYearMonth(int year, int month) {
        String yearText = String.format("%04d", year) + AppContext.getApplication().getString(R.string.year);
        String monthText = String.format("%02d", month + 1) + AppContext.getApplication().getString(R.string.month);

        return yearText + monthText;
    }

    /**
     * DAY_OF_WEEK runs 1 (Sunday) to 7, so subtracting 1 indexes full_week from 0, and that array
     * must start with Sunday. Calendar is lenient by default, so an out-of-range day such as 32
     * rolls into the next month.
     */
    public static String getWeekdayName(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        int weekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        return AppContext.getApplication().getResources().getStringArray(R.array.full_week)[weekday];
    }

}

/*
 * Models one seven-day workbench week and moves it backwards, forwards or to the week that holds a
 * given time. The start calendar is the single source of state: init derives the start and end
 * times, the year and week number, the seven day labels and the position of today from it. Every
 * move shifts that calendar by whole weeks and then calls init again. Week numbers follow a
 * Monday-first, four-day-minimum rule. The static helpers build a cached list of week titles and
 * parse such a title back into a move.
 */
package com.belrebex.qoffice.biz.workbench.model.main;

import android.text.TextUtils;

import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.ysx.R;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WorkbenchWeek {
    /**
     * Labels are matched to slots by index, so slot 0 is labelled as Monday; this lines up only if
     * the week start from DateTimeUtils falls on a Monday.
     */
    private final static String[] sWeeks = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private Calendar mStartCalendar;
    private Calendar mTodayCalendar;
    private WeekDay[] mWeekDays;
    private long startTime;
    private long endTime;
    private boolean isCurrentWeek;
    private int weekOfYear;
    private int year;
    /**
     * Both positions are 0..6 indexes into the week, with -1 meaning not set; init sets
     * todayPosition only when today is found, so the movers reset it to -1 before calling init.
     */
    private int todayPosition = -1;
    private int navigatePosition = -1;

    /**
     * Shared by all instances and built by getWeekList; it is rebuilt only while null or empty.
     */
    private static List<String> weekList;

    public WorkbenchWeek() {
    }

    /**
     * Must run before any per-position getter, which throws while the day array is null. Only when
     * no start calendar is held yet is one taken from the current time; later calls reuse whatever
     * the movers left in it.
     */
    public void init() {
        if (mStartCalendar == null) {
            mStartCalendar = DateTimeUtils.getCalendar();
            mStartCalendar.setTime(DateTimeUtils.getWeekStart(mStartCalendar.getTime()));
        }
        startTime = mStartCalendar.getTimeInMillis();
        Calendar end = (Calendar) mStartCalendar.clone();
        end.add(Calendar.DAY_OF_MONTH, 6);
        // endTime is the start plus six days at the same time of day, not the end of the last day.
        endTime = end.getTimeInMillis();
        // The year is taken from the Thursday, so a week running from late December into January
        // reports the year holding most of its days, matching its ISO week number.
        Calendar thursday = (Calendar) mStartCalendar.clone();
        thursday.add(Calendar.DAY_OF_MONTH, 3);
        year = thursday.get(Calendar.YEAR);
        // getWeekOfYear also sets a Monday first day and a four-day minimum on mStartCalendar
        // itself, so these settings stay on the held calendar.
        weekOfYear = getWeekOfYear(mStartCalendar);
        isCurrentWeek = false;
        Calendar calendar = (Calendar) mStartCalendar.clone();
        mWeekDays = new WeekDay[7];
        for (int i = 0; i < mWeekDays.length; i++) {
            // Calendar.MONTH is zero-based, hence the +1; the label is month/day with no zero
            // padding.
            String date = calendar.get(Calendar.MONTH) + 1 + "/" + calendar.get(Calendar.DATE);
            mWeekDays[i] = new WeekDay(date, sWeeks[i]);
            // mTodayCalendar keeps the last today found and is not cleared when the week moves
            // away; getTitleCalendar reads it only while isCurrentWeek is true.
            if (DateTimeUtils.isToday(calendar)) {
                mWeekDays[i].setToday(true);
                isCurrentWeek = true;
                todayPosition = i;
                mTodayCalendar = (Calendar) calendar.clone();
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Shifts the held start back by exactly seven days and rebuilds; nextWeek mirrors it with +7.
     */
    public void previousWeek() {
        mStartCalendar.add(Calendar.DAY_OF_MONTH, -7);
        todayPosition = -1;
        init();
    }

    public void nextWeek() {
        mStartCalendar.add(Calendar.DAY_OF_MONTH, 7);
        todayPosition = -1;
        init();
    }

    /**
     * Moves only when the time lies outside startTime..endTime, by whole weeks rounded away from
     * zero, then records which slot of the week the time falls on. A gap of 10 days past endTime
     * gives ceil(10/7) = 2 weeks forward; a gap of -3 days before startTime gives floor(-3/7) = -1
     * week back.
     */
    public void navigateToTime(long timeStamp) {
        int deltaDays = 0;
        if (timeStamp > endTime) {
            deltaDays = TimeFormatter.daysBetween(endTime, timeStamp);
        } else if (timeStamp < startTime) {
            deltaDays = TimeFormatter.daysBetween(startTime, timeStamp);
        }
        int weeks = 0;
        if (deltaDays > 0) {//向后滑
            weeks = (int) Math.ceil(deltaDays / 7.0);
        } else if (deltaDays < 0) {//向前滑
            weeks = (int) Math.floor(deltaDays / 7.0);
        }
        if (weeks != 0) {
            mStartCalendar.add(Calendar.DAY_OF_MONTH, weeks * 7);
            todayPosition = -1;
            init();
        }
        // navigatePosition is set even when no move happened, using the Monday-based slot from
        // getWeekDay.
        Calendar calendar = DateTimeUtils.getCalendar();
        calendar.setTimeInMillis(timeStamp);
        navigatePosition = getWeekDay(calendar);
    }

    public String getTitleDesc() {
        long timeStamp = getWeekTitleTime();
        return DateTimeUtils.formatDate(timeStamp);
    }

    /**
     * Returns the held calendar object itself, so a caller who changes it changes this week's
     * state; getStartCalendar returns a clone instead.
     */
    public Calendar getTitleCalendar() {
        return isCurrentWeek ? mTodayCalendar : mStartCalendar;
    }

    private long getWeekTitleTime() {
        return getTitleCalendar().getTimeInMillis();
    }

    /**
     * Returns the cached list when it has entries; otherwise builds a title for every week of the
     * five years from two before to two after the current year. The current week is formatted with
     * a different string resource from all the others.
     */
    public static List<String> getWeekList() {
        if (!CollectionUtils.isEmpty(weekList)) {
            return weekList;
        }
        weekList = new ArrayList<>();
        Calendar calendar = DateTimeUtils.getCalendar();
        int currYear = calendar.get(Calendar.YEAR);
        int currWeek = getWeekOfYear(calendar);
        calendar.add(Calendar.YEAR, -2);
        for (int i = currYear - 2; i <= currYear + 2; i++) {
            int weeks = getWeekCounts(i);
            for (int j = 1; j <= weeks; j++) {
                if (i == currYear && j == currWeek) {
                    weekList.add(AppContext.getApplication().getString(R.string.wb_week_des_1, i, j));
                } else {
                    weekList.add(AppContext.getApplication().getString(R.string.wb_week_des, i, j));
                }
            }
            calendar.add(Calendar.YEAR, 1);
        }
        return weekList;
    }

    /**
     * Splits a title like those from getWeekList on the year and week markers, then navigates the
     * given week to the Monday of that week. A parse failure is caught and ignored, leaving the
     * week where it was.
     */
    public static void navigateToTime(WorkbenchWeek mWeek, String text) {
        try {
            if (!TextUtils.isEmpty(text)) {
                String[] desc = text.split("年第|周", 3);
                int year = Integer.valueOf(desc[0]);
                int week = Integer.valueOf(desc[1]);
                Calendar calendar = DateTimeUtils.getCalendar();
                // Using the same first-day and minimal-days settings as getWeekOfYear keeps the
                // parsed week number on the same numbering as the list.
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                calendar.setMinimalDaysInFirstWeek(4);
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.WEEK_OF_YEAR, week);
                // forces the calendar to recompute its fields before the day of week is set
                int w = calendar.get(Calendar.WEEK_OF_YEAR);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                mWeek.navigateToTime(calendar.getTimeInMillis());
            }
        } catch (Exception e) {
        }
    }

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and MONDAY is 2, so Monday gives 0,
     * Saturday 5, and Sunday gives -1, which is moved to 6.
     */
    private static int getWeekDay(Calendar calendar) {
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
        if (weekDay == -1) {
            weekDay = 6;
        }
        return weekDay;
    }

    /**
     * Counts the weeks in a year by reading the week number of its last day. When that day already
     * belongs to week 1 of the next year, stepping back seven days lands in the year's own last
     * week, so the result is 52 or 53. Years outside 1900..9999 throw.
     */
    public static int getWeekCounts(int year) {
        if (year < 1900 || year > 9999) {
            throw new InvalidParameterException("年度必须大于等于1900年小于等于9999年");
        }
        Calendar calendar = DateTimeUtils.getCalendar();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, 11);
        calendar.set(Calendar.DAY_OF_MONTH, 31);
        int week = getWeekOfYear(calendar);
        if (week == 1) {
            calendar.add(Calendar.DAY_OF_YEAR, -7);
            week = getWeekOfYear(calendar);
        }
        return week;
    }

    /**
     * Applies the Monday-first, four-day rule to the passed calendar in place before reading the
     * week, so the caller's calendar keeps these settings.
     */
    private static int getWeekOfYear(Calendar calendar) {
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(4);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    public Calendar getStartCalendar() {
        return (Calendar) mStartCalendar.clone();
    }

    public String getDate(int position) {
        return getWeekDay(position).getDate();
    }

    public String getWeek(int position) {
        return getWeekDay(position).getWeek();
    }

    public boolean isToday(int position) {
        return getWeekDay(position).isToday();
    }

    /**
     * Guards every per-day getter: the position must be 0..6 and init must have run.
     */
    private WeekDay getWeekDay(int position) {
        if (position < 0 || position > 6) {
            throw new InvalidParameterException("position must 0 to 6");
        }

        if (mWeekDays == null) {
            throw new RuntimeException("please first invoke init method");
        }
        return mWeekDays[position];
    }

    /**
     * One day of the week: its month/day label, its weekday label and whether it is today. As a
     * non-static inner class, each instance holds a reference to its WorkbenchWeek.
     */
    class WeekDay {
        private boolean isToday;
        private String date;
        private String week;

        public WeekDay(String date, String week) {
            this.date = date;
            this.week = week;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public boolean isToday() {
            return isToday;
        }

        public void setToday(boolean today) {
            isToday = today;
        }
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * These setters overwrite values that the next init, previousWeek, nextWeek or navigateToTime
     * recomputes from the start calendar.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public WeekDay[] getWeekDays() {
        return mWeekDays;
    }

    public void setWeekDays(WeekDay[] weekDays) {
        mWeekDays = weekDays;
    }

    public int getWeekOfYear() {
        return weekOfYear;
    }

    public void setWeekOfYear(int weekOfYear) {
        this.weekOfYear = weekOfYear;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public boolean isCurrentWeek() {
        return isCurrentWeek;
    }

    public void setCurrentWeek(boolean currentWeek) {
        isCurrentWeek = currentWeek;
    }

    public void setTodayPosition(int todayPosition) {
        this.todayPosition = todayPosition;
    }

    public int getTodayPosition() {
        return todayPosition;
    }

    public int getNavigatePosition() {
        return navigatePosition;
    }

    public void setNavigatePosition(int navigatePosition) {
        this.navigatePosition = navigatePosition;
    }
}

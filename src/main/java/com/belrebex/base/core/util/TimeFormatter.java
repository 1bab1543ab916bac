/*
 * Turns millisecond timestamps into display strings and day comparisons in the device's default
 * time zone, using Calendar fields and month, day, weekday, today, tomorrow and yesterday strings
 * from the app resources. The message-style formatters compare the timestamp with
 * System.currentTimeMillis and pick the shortest form: time only for today, the yesterday label,
 * month and day within the current year, or year, month and day otherwise. Two checks compare
 * against the server time held by UserSession rather than the device clock. daysBetween counts
 * calendar-day steps between two instants from day-of-year values and real year lengths.
 */
package com.belrebex.base.core.util;

import android.content.res.Resources;
import android.text.format.DateUtils;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.format.DateTimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeFormatter {

    /**
     * Unboxes date, so a null argument throws NullPointerException; compares with the server time,
     * not the device clock.
     */
    public static final boolean isBeforeMinDate(Long date) {
        return date < UserSession.getInstance().getServerTime();
    }

    public static final boolean isBeforeMinDay(Long date) {
        // Compares with the start of the server's current day, so any time earlier that day is not
        // counted as before.
        return date < DateTimeUtils.getDayStart(UserSession.getInstance().getServerTime());
    }

    /**
     * Day number without padding, e.g. the fifth day gives 5.
     */
    public static String getDayOfMonth(long date){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date);
        return String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
    }

    public static String formatMonth(long date){
        Calendar cal=Calendar.getInstance();
        cal.setTime(new Date(date));
        // Calendar.MONTH is zero-based, hence the +1; e.g. a March timestamp gives 3 followed by
        // the month string.
        return (cal.get(Calendar.MONTH)+1)+ AppContext.getApplication().getResources().getString(R.string.month);
    }

    public static String formatMessageTime(long time){
        int year,month,day;
        int hour,minute;

        // Only the year, month and day of now are used; its time of day plays no part.
        long curTime = System.currentTimeMillis();

        Calendar cal=Calendar.getInstance();
        cal.setTimeInMillis(curTime);
        int curYear = cal.get(Calendar.YEAR);
        int curMonth = cal.get(Calendar.MONTH)+ 1;
        int curDay = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTimeInMillis(time);
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH)+ 1;
        day = cal.get(Calendar.DAY_OF_MONTH);
        hour=cal.get(Calendar.HOUR_OF_DAY);
        String sHour;
        // Manual two-digit padding, e.g. hour 7 becomes 07 and minute 5 becomes 05.
        if(hour>=10){
            sHour=String.valueOf(hour);
        }else{
            sHour="0"+hour;
        }
        minute=cal.get(Calendar.MINUTE);
        String sMinute;
        if(minute>=10){
            sMinute=String.valueOf(minute);
        }else{
            sMinute="0"+minute;
        }

        // Same calendar date as now, whether earlier or later in the day, gives time only, e.g.
        // 09:05.
        if(curYear==year&&curMonth==month&&curDay==day){
            return sHour+":"+sMinute;
        }else{
            //判断是否是昨天
            Resources r = AppContext.getApplication().getResources();

            // isYesterday takes the zero-based month, so the +1 added above is undone here.
            if(DateTimeUtils.isYesterday(curTime, year, month - 1, day)){
                return r.getString(R.string.yestoday);
            }
            String sMonth;
            if(month>=10){
                sMonth=String.valueOf(month);
            }else{
                sMonth="0"+month;
            }
            String sDay;
            if(day>=10){
                sDay=String.valueOf(day);
            }else{
                sDay="0"+day;
            }
            // e.g. month 3, day 2 in the current year gives 03/02; the same month and day in any
            // other year are prefixed with the four-digit year and a slash.
            if(curYear==year){
                return sMonth + "/" + sDay;
            }else{
                return String.valueOf(year)+ "/" + sMonth + "/" + sDay;
            }
        }
    }

    /**
     * Same choice of form as formatMessageTime, but every form other than today also carries
     * HH:mm, e.g. the yesterday label plus 18:30, or 03/02 18:30.
     */
    public static String formatDateTime(long time){
        int year,month,day;
        int hour,minute;

        long curTime = System.currentTimeMillis();

        Calendar cal=Calendar.getInstance();
        cal.setTimeInMillis(curTime);
        int curYear = cal.get(Calendar.YEAR);
        int curMonth = cal.get(Calendar.MONTH)+ 1;
        int curDay = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTimeInMillis(time);
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH)+ 1;
        day = cal.get(Calendar.DAY_OF_MONTH);
        hour=cal.get(Calendar.HOUR_OF_DAY);
        String sHour;
        if(hour>=10){
            sHour=String.valueOf(hour);
        }else{
            sHour="0"+hour;
        }
        minute=cal.get(Calendar.MINUTE);
        String sMinute;
        if(minute>=10){
            sMinute=String.valueOf(minute);
        }else{
            sMinute="0"+minute;
        }

        if(curYear==year&&curMonth==month&&curDay==day){
            return sHour+":"+sMinute;
        }else{
            //判断是否是昨天
            Resources r = AppContext.getApplication().getResources();

            if(DateTimeUtils.isYesterday(curTime, year, month - 1, day)){
                return r.getString(R.string.yestoday) + " " + sHour + ":" + sMinute;
            }
            String sMonth;
            if(month>=10){
                sMonth=String.valueOf(month);
            }else{
                sMonth="0"+month;
            }
            String sDay;
            if(day>=10){
                sDay=String.valueOf(day);
            }else{
                sDay="0"+day;
            }
            if(curYear==year){
                return sMonth + "/" + sDay+" "+sHour+":"+sMinute;
            }else{
                return String.valueOf(year)+"/"+sMonth+"/"+sDay+" "+sHour+":"+sMinute;
            }
        }
    }

    /**
     * minute 该格式中一定需要用2位表示
     */
    public static String formatDateTimeFull(long time){
        // Produces the same strings as formatDateTime for every input.
        int year,month,day;
        int hour,minute;

        long curTime = System.currentTimeMillis();

        Calendar cal=Calendar.getInstance();
        cal.setTimeInMillis(curTime);
        int curYear = cal.get(Calendar.YEAR);
        int curMonth = cal.get(Calendar.MONTH)+ 1;
        int curDay = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTimeInMillis(time);
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH)+ 1;
        day = cal.get(Calendar.DAY_OF_MONTH);
        hour=cal.get(Calendar.HOUR_OF_DAY);
        String sHour;
        if(hour>=10){
            sHour=String.valueOf(hour);
        }else{
            sHour="0"+hour;
        }
        minute=cal.get(Calendar.MINUTE);
        String sMinute;
        if(minute>=10){
            sMinute=String.valueOf(minute);
        }else{
            sMinute="0"+minute;
        }

        if(curYear==year&&curMonth==month&&curDay==day){
            return sHour+":"+sMinute;
        }else{
            //判断是否是昨天
            Resources r = AppContext.getApplication().getResources();

            if(DateTimeUtils.isYesterday(curTime, year, month - 1, day)){
                return r.getString(R.string.yestoday) + " " + sHour + ":" + sMinute;
            }
            String sMonth;
            if(month>=10){
                sMonth=String.valueOf(month);
            }else{
                sMonth="0"+month;
            }
            String sDay;
            if(day>=10){
                sDay=String.valueOf(day);
            }else{
                sDay="0"+day;
            }
            if(curYear==year){
                return sMonth + "/" + sDay+" "+sHour+":"+sMinute;
            }else{
                return String.valueOf(year)+"/"+sMonth+"/"+sDay+" "+sHour+":"+sMinute;
            }
        }
    }

    public static String formatRelativeDateTime(long time) {
        // Tomorrow is taken as now plus 24 hours; if time falls on that calendar day it gets the
        // tomorrow label plus DateTimeUtils.formatTime, else formatDateTime decides.
        long tomorrow = System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS;
        if (DateTimeUtils.isSameDay(time, tomorrow)) {
            return AppContext.getApplication().getResources().getString(R.string.tomorrow_2) + " " +
                    DateTimeUtils.formatTime(time);
        }
        return formatDateTime(time);
    }

    /**
     * Always the full month, day and time form with two-digit fields, whatever the current date
     * is.
     */
    public static String formatMonthDayTime(long time) {

        Calendar cal=Calendar.getInstance();
        cal.setTimeInMillis(time);
        int curMonth = cal.get(Calendar.MONTH)+ 1;
        String sMonth;
        if(curMonth>=10){
            sMonth=String.valueOf(curMonth);
        }else{
            sMonth="0" + curMonth;
        }
        int curDay = cal.get(Calendar.DAY_OF_MONTH);
        String sDay;
        if(curDay>=10){
            sDay=String.valueOf(curDay);
        }else{
            sDay="0"+curDay;
        }

        StringBuilder ret = new StringBuilder();
        final Resources r = AppContext.getApplication().getResources();
        ret.append(sMonth).append(r.getString(R.string.month)).append(sDay).append(r.getString(R.string.day));

        int hour=cal.get(Calendar.HOUR_OF_DAY);
        String sHour;
        if(hour>=10){
            sHour=String.valueOf(hour);
        }else{
            sHour="0"+hour;
        }
        ret.append(" ").append(sHour);
        int minute=cal.get(Calendar.MINUTE);
        String sMinute;
        if(minute>=10){
            sMinute=String.valueOf(minute);
        }else{
            sMinute="0"+minute;
        }
        ret.append(":").append(sMinute);
        return ret.toString();
    }


    public static String getWeekdayName(long time){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        int weekday = cal.get(Calendar.DAY_OF_WEEK);

        final Resources r = AppContext.getApplication().getResources();
        String[] weekdayNames = r.getStringArray(R.array.full_week);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so full_week must list seven names
        // starting with Sunday.
        return weekdayNames[weekday - 1];
    }

    /**
     * 以“今天”、“明天”显示天级别
     */
    public static String formatRelativeDay(long time) {
        // Today or tomorrow get their labels; any other day gets only the month through
        // formatMonth, with no day number.
        if (DateTimeUtils.isSameDay(System.currentTimeMillis(), time)) {
            return AppContext.getApplication().getResources().getString(R.string.today_2);
        }
        long tomorrow = System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS;
        if (DateTimeUtils.isSameDay(tomorrow, time)) {
            return AppContext.getApplication().getResources().getString(R.string.tomorrow_2);
        }
        return formatMonth(time);
    }

    /**
     * 以“今天”、“明天”显示天级别
     */
    public static String formatRelativeDayWithDate(long time) {
        if (DateTimeUtils.isSameDay(System.currentTimeMillis(), time)) {
            return AppContext.getApplication().getResources().getString(R.string.today_2);
        }
        long tomorrow = System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS;
        if (DateTimeUtils.isSameDay(tomorrow, time)) {
            return AppContext.getApplication().getResources().getString(R.string.tomorrow_2);
        }
        // e.g. month 3, day 5 gives 3, the month string, 5 and the day string, all unpadded.
        return formatMonth(time)+getDayOfMonth(time)+AppContext.getApplication().getResources().getString(R.string.day);
    }

    /**
     * 算出两个日期之间的天数
     *
     * @param endTime   结束日期
     */
    public static int daysBetween(long startTime, long endTime)
    {

        // Time of day is ignored; only calendar dates in the default time zone count.
        Calendar startCal = new GregorianCalendar();
        startCal.setTimeInMillis(startTime);
        Calendar endCal = new GregorianCalendar();
        endCal.setTimeInMillis(endTime);

        int days, endYear;
        // Within one year the result is the difference of day-of-year values. Across years, e.g. a
        // start on day 365 of a 365-day year and an end on day 2 of the next year, this gives 2 -
        // 365 = -363, and the loop below adds 365 for a result of 2.
        days = endCal.get(Calendar.DAY_OF_YEAR) - startCal.get(Calendar.DAY_OF_YEAR);
        endYear = endCal.get(Calendar.YEAR);
        if (startCal.get(Calendar.YEAR) != endYear) {
            // Steps startCal one year at a time, adding each year's real length, which covers leap
            // years.
            if (startCal.get(Calendar.YEAR) < endYear) {
                do {
                    days += startCal.getActualMaximum(Calendar.DAY_OF_YEAR);// 得到当年的实际天数
                    startCal.add(Calendar.YEAR, 1);
                } while (startCal.get(Calendar.YEAR) != endYear);
            } else {
                do {
                    days -= startCal.getActualMaximum(Calendar.DAY_OF_YEAR);// 得到当年的实际天数
                    startCal.add(Calendar.YEAR, -1);
                } while (startCal.get(Calendar.YEAR) != endYear);
            }
        }

        return days;
    }
}

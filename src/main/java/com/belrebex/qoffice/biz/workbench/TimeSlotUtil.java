/*
 * Holds two-way maps between display names and numeric codes for remind types and for the two day
 * periods. It also classifies timestamps into period code 2 or 3 using fixed clock windows on the
 * timestamp's own day: 8:30–11:30 for code 2 and 14:00–17:00 for code 3. The maps are filled once
 * in the static initializer from app string resources, so the class must not be loaded before
 * AppContext has an application.
 */
package com.belrebex.qoffice.biz.workbench;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.uban.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TimeSlotUtil {
    /**
     * Each pair of maps is kept in step by the register methods; registering a second name for the
     * same code would overwrite the reverse entry.
     */
    private static Map<String, Integer> remindTypeCodes = new HashMap<>();
    private static Map<Integer, String> remindTypeNames = new HashMap<>();

    private static Map<String, Integer> periodCodes = new HashMap<>();
    private static Map<Integer, String> periodNames = new HashMap<>();

    static {
        registerRemindType(AppContext.getApplication().getResources().getString(R.string.teamremind_type_sms), 1);
        registerRemindType(AppContext.getApplication().getResources().getString(R.string.teamremind_type_none), 2);
        registerRemindType(AppContext.getApplication().getResources().getString(R.string.teamremind_type_app), 0);
        registerRemindType(AppContext.getApplication().getResources().getString(R.string.teamremind_type_sms_and_app), 3);

        registerPeriod("上午", 2);
        registerPeriod("下午", 3);
    }

    private static void registerRemindType(String name, int code) {
        remindTypeCodes.put(name, code);
        remindTypeNames.put(code, name);
    }

    private static void registerPeriod(String name, int code) {
        periodCodes.put(name, code);
        periodNames.put(code, name);
    }

    /**
     * Keeps the calendar date of time and replaces only the clock fields, e.g. a time of 10:15
     * with (14, 0, 0, 0) gives 14:00 on the same day.
     */
    public static long toMillisAt(long time, int hourOfDay, int minute, int second, int millis) {
        Calendar calendar = DateTimeUtils.getCalendar();
        calendar.setTime(new Date(time));
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, millis);
        return calendar.getTimeInMillis();
    }

    /**
     * For any period string other than the two registered labels, both slots stay 0.
     */
    public static long[] getPeriodRange(long time, String period) {
        long[] range = new long[2];
        DateTimeUtils.getCalendar().setTime(new Date(time));
        if ("上午".equals(period)) {
            range[0] = toMillisAt(time, 8, 30, 0, 0);
            range[1] = toMillisAt(time, 11, 30, 0, 0);
        } else if ("下午".equals(period)) {
            range[0] = toMillisAt(time, 14, 0, 0, 0);
            range[1] = toMillisAt(time, 17, 0, 0, 0);
        }
        return range;
    }

    /**
     * Window ends are inclusive. Times that fall in no window are resolved by the later checks:
     * 7:00 gives 2, 18:00 gives 3, and 12:30 in the midday gap falls through to the final return
     * of 2.
     */
    public static int getPeriodCode(long time) {
        DateTimeUtils.getCalendar().setTime(new Date(time));

        long morningBegin = toMillisAt(time, 8, 30, 0, 0);
        long morningEnd = toMillisAt(time, 11, 30, 0, 0);

        long afternoonBegin = toMillisAt(time, 14, 0, 0, 0);
        long afternoonEnd = toMillisAt(time, 17, 0, 0, 0);

        if (time >= morningBegin && time <= morningEnd) {
            return 2;
        } else if (time >= afternoonBegin && time <= afternoonEnd) {
            return 3;
        } else if (time < morningBegin) {
            return 2;
        } else if (time > afternoonEnd) {
            return 3;
        }
        return 2;
    }

    /**
     * Any code other than 2 yields the second label, so 12:30 maps to the first label and 17:00 to
     * the second.
     */
    public static String getPeriodName(long time) {
        if (getPeriodCode(time) == 2) {
            return "上午";
        }
        return "下午";
    }
}

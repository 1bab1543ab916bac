/*
 * Turns reminder offsets in milliseconds into localized text from string resources.
 * formatRemindList joins the labels of at most the first two entries with 、 and appends ... when
 * the list is longer. formatRemindTime and formatRemindDetailTime pick the largest whole unit
 * among weeks, days, hours and minutes, treat zero or negative as at the event time, and differ
 * only in the resource set they use.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.uban.R;

import java.util.List;

public class RemindFormatter {
    public static String formatRemindList(List<Long> remindList) {
        // An empty list yields an empty string rather than any label.
        if (CollectionUtils.isEmpty(remindList)) return "";

        StringBuilder stringBuilder = new StringBuilder();
        // Show at most two reminders, then an ellipsis
        int size = remindList.size() > 2 ? 2 : remindList.size();
        for (int i = 0; i < size; i++) {
            Long remind = remindList.get(i);
            // Null entries add no text; a separator is appended only after an entry that is not
            // the last one shown. For example [3600000, 600000, 86400000] gives the 1 hour label,
            // 、, the 10 minute label, then ....
            if (remind != null) {
                String text = formatRemindTime(remind);
                if (i < size - 1) {
                    stringBuilder.append(text);
                    stringBuilder.append("、");
                } else {
                    stringBuilder.append(text);
                }
            }
        }
        if (remindList.size() > 2) {
            stringBuilder.append("...");
        }
        return stringBuilder.toString();
    }

    public static String formatRemindTime(long remindMillis) {
        if (remindMillis <= 0) {
            return AppContext.getApplication().getString(R.string.calendar_remind_at_time);
        }

        // Units are checked largest first and the count is truncated, so 10 days (864000000 ms)
        // shows 1 week and 90 minutes (5400000 ms) shows 1 hour.
        if (remindMillis >= 7 * 24 * 60 * 60 * 1000) {
            long week = remindMillis / (7 * 24 * 60 * 60 * 1000);
            return AppContext.getApplication().getString(R.string.calendar_remind_x_week, week);
        }

        if (remindMillis >= 24 * 60 * 60 * 1000) {
            long day = remindMillis / (24 * 60 * 60 * 1000);
            return AppContext.getApplication().getString(R.string.calendar_remind_x_day, day);
        }

        if (remindMillis >= 60 * 60 * 1000) {
            long hour = remindMillis / (60 * 60 * 1000);
            return AppContext.getApplication().getString(R.string.calendar_remind_x_hour, hour);
        }
        // Anything under an hour falls through to minutes, so an offset under 60000 ms, such as
        // 30000, shows 0 minutes.
        long min = remindMillis / (60 * 1000);
        return AppContext.getApplication().getString(R.string.calendar_remind_x_min, min);
    }

    /**
     * Same unit ladder and truncation as formatRemindTime, but formatted with the calendar_detail_
     * string resources.
     */
    public static String formatRemindDetailTime(long remindMillis) {
        if (remindMillis <= 0) {
            return AppContext.getApplication().getString(R.string.calendar_detail_remind_at_time);
        }

        if (remindMillis >= 7 * 24 * 60 * 60 * 1000) {
            long week = remindMillis / (7 * 24 * 60 * 60 * 1000);
            return AppContext.getApplication().getString(R.string.calendar_detail_remind_x_week, week);
        }

        if (remindMillis >= 24 * 60 * 60 * 1000) {
            long day = remindMillis / (24 * 60 * 60 * 1000);
            return AppContext.getApplication().getString(R.string.calendar_detail_remind_x_day, day);
        }

        if (remindMillis >= 60 * 60 * 1000) {
            long hour = remindMillis / (60 * 60 * 1000);
            return AppContext.getApplication().getString(R.string.calendar_detail_remind_x_hour, hour);
        }
        long min = remindMillis / (60 * 1000);
        return AppContext.getApplication().getString(R.string.calendar_detail_remind_x_min, min);
    }
}

/*
 * Builds a week from a Calendar set to its first day. It steps that Calendar forward six days,
 * recording each day of month, then reads the month it reached to detect a month crossing. The
 * passed Calendar is mutated and ends at the first day, midnight.
 */
package com.belrebex.core.widget.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Description of one week row: the seven day-of-month numbers
 * starting at the given day, plus the week's start and end time.
 */
public class WeekInfo extends TimeSpan {

    public int year, month;
    public boolean crossesMonth;

    public List<Integer> dayNumbers;

    public int firstDay;

    public int weekday;

    /**
     * The current month when the week starts on the 1st, the later month when the week crosses a
     * month end, otherwise 0.
     */
    public int labelMonth;

    public WeekInfo(Calendar weekStart) {

        dayNumbers = new ArrayList<Integer>(7);

        this.year = weekStart.get(Calendar.YEAR);
        this.month = weekStart.get(Calendar.MONTH);
        this.firstDay = weekStart.get(Calendar.DAY_OF_MONTH);
        // 0 is Sunday and 6 is Saturday.
        this.weekday = weekStart.get(Calendar.DAY_OF_WEEK) - 1;
        dayNumbers.add(firstDay);

        if (firstDay == 1) {
            labelMonth = month;
        }

        for (int i = 1; i < 7; i++) {
            // advance one day and record its day of month
            weekStart.add(Calendar.DAY_OF_MONTH, 1);
            int dayNo = weekStart.get(Calendar.DAY_OF_MONTH);

            dayNumbers.add(dayNo);
        }
        // Example: a week starting January 29 records 29, 30, 31, 1, 2, 3, 4 and ends in February,
        // so crossesMonth is true and labelMonth is February.
        int tmpMonth = weekStart.get(Calendar.MONTH);
        if (tmpMonth != month) {
            crossesMonth = true;
            labelMonth = tmpMonth;
        } else {
            crossesMonth = false;
        }

        // Milliseconds are not reset here, so endTime keeps the caller's millisecond.
        weekStart.set(Calendar.HOUR_OF_DAY, 23);
        weekStart.set(Calendar.MINUTE, 59);
        weekStart.set(Calendar.SECOND, 59);
        endTime = weekStart.getTimeInMillis();

        weekStart.set(this.year, this.month, firstDay, 0, 0, 0);
        weekStart.set(Calendar.MILLISECOND, 0);
        startTime = weekStart.getTimeInMillis();
    }

    @Override
    public String toString() {
        String s = "";
        for (int k = 0; k < dayNumbers.size(); k++) {
            s += dayNumbers.get(k) + "\t";
        }
        return "[" + s + "]";
    }

}

/*
 * Carries a view flag, with MONTH (1) and WEEK (2) defined as its values.
 */
package com.belrebex.core.eventbus;

public class EventScheduleMonthOrWeek {

    public final static int MONTH = 1;
    public final static int WEEK = 2;
    public int flag;

    public EventScheduleMonthOrWeek(int flag) {
        this.flag = flag;
    }

}

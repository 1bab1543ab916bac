/*
 * Checks getRepeatTimes against fixed January 2026 times built in the default time zone. Each case
 * gives a range, a first remind time and a frequency type with its text, and expects the exact
 * list of times in the range, or null for a one-time remind outside it.
 */
package com.belrebex.qoffice.biz.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belrebex.protocol.remindstruct.ContentDetail;
import com.belrebex.protocol.remindstruct.RFrequency;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class ScheduleRepeatCalculatorTest {

    private static long at(int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time's seconds and milliseconds, so two calls with the same
        // arguments give the same instant.
        c.clear();
        c.set(2026, Calendar.JANUARY, day, hour, minute);
        return c.getTimeInMillis();
    }

    private static ContentDetail remind(long first, int type, String text) {
        ContentDetail detail = new ContentDetail();
        detail.setRemindTime(first);
        RFrequency frequency = new RFrequency();
        frequency.setType(type);
        frequency.setRemindTime(text);
        detail.setRfrequency(frequency);
        return detail;
    }

    @Test
    public void weeklyRemindFiresOnItsWeekdayAtItsTimeFromTheFirstOn() {
        // 2026-01-05 is a Monday; the range starts before the first remind.
        List<Long> times = ScheduleRepeatCalculator.getRepeatTimes(at(1, 0, 0), at(31, 23, 59),
                remind(at(5, 9, 30), 2, "1-0930"));
        // The 1 January start lies before the first remind, so nothing comes before 5 January; 2
        // February is past the end, which leaves four Mondays.
        assertEquals(Arrays.asList(at(5, 9, 30), at(12, 9, 30), at(19, 9, 30), at(26, 9, 30)), times);
    }

    @Test
    public void weekdaysAndEveryNDays() {
        // 2026-01-03 is a Saturday: the weekday remind skips the weekend.
        List<Long> weekdays = ScheduleRepeatCalculator.getRepeatTimes(at(3, 0, 0), at(9, 23, 59),
                remind(at(1, 8, 0), 4, null));
        assertEquals(Arrays.asList(at(5, 8, 0), at(6, 8, 0), at(7, 8, 0), at(8, 8, 0), at(9, 8, 0)), weekdays);
        List<Long> everyThird = ScheduleRepeatCalculator.getRepeatTimes(at(2, 0, 0), at(10, 23, 59),
                remind(at(1, 10, 0), 6, "3-1000"));
        // Every three days from 1 January gives 4, 7 and 10 January; the 1st lies before the
        // range, and 10 January at 10:00 is before the 23:59 end.
        assertEquals(Arrays.asList(at(4, 10, 0), at(7, 10, 0), at(10, 10, 0)), everyThird);
    }

    @Test
    public void oneTimeRemindOutsideTheRangeGivesNull() {
        // A one-time remind before the range gives null, not an empty list; one inside the range
        // gives just itself.
        assertNull(ScheduleRepeatCalculator.getRepeatTimes(at(10, 0, 0), at(20, 0, 0), remind(at(5, 9, 0), 0, null)));
        assertEquals(Arrays.asList(at(15, 9, 0)),
                ScheduleRepeatCalculator.getRepeatTimes(at(10, 0, 0), at(20, 0, 0), remind(at(15, 9, 0), 0, null)));
    }
}

/*
 * Pins the default time zone to Asia/Shanghai and the locale to China, then checks DateTimeUtils'
 * formatting, parsing and day arithmetic against fixed wall-clock times built with getTimeMillis.
 * setUp saves the previous defaults and tearDown restores them, so the JVM-wide change does not
 * reach other tests. The tests cover stored string forms, calendar-day counting, day slots, month
 * bounds and zone conversion.
 */
package com.belrebex.component.util.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The date rules the calendar, meeting and task screens show and store times by.
 */
@RunWith(RobolectricTestRunner.class)
public class DateTimeUtilsTest {

    /**
     * Previous defaults, saved in setUp and put back in tearDown.
     */
    private TimeZone zone;
    private Locale locale;

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        locale = Locale.getDefault();
        // The expected strings below, including the Chinese month-day form, hold only in this zone
        // and locale.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        Locale.setDefault(Locale.CHINA);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    @Test
    public void formatsAndParsesTheStoredForms() {
        // getTimeMillis takes a zero-based month as Calendar does, so month 1 is February and day
        // 29 is the leap day.
        long time = DateTimeUtils.getTimeMillis(2024, 1, 29, 9, 5);
        assertEquals("09:05", DateTimeUtils.formatTime(time));
        assertEquals("2024-02-29", DateTimeUtils.formatDate(time));
        assertEquals("2024-02-29 09:05", DateTimeUtils.formatDateTime(time));
        assertEquals("2月29日", DateTimeUtils.formatMonthDay(time));
        assertEquals(time, DateTimeUtils.parseDateTime("2024-02-29 09:05"));
        // The protocol form must parse back to the same instant, so it keeps at least the minutes.
        assertEquals(time, DateTimeUtils.parseDateTime(DateTimeUtils.toProtocolTime(time)));
        // A date with no time of day parses to the start of that day.
        assertEquals(DateTimeUtils.getDayStart(time), DateTimeUtils.parseDateTime("2024-02-29"));
        // Other shapes and impossible dates read as 0.
        assertEquals(0, DateTimeUtils.parseDateTime("2024/02/29"));
        // The leap day in a year that has none counts as impossible and reads as 0.
        assertEquals(0, DateTimeUtils.parseDateTime("2023-02-29"));
        assertEquals(0, DateTimeUtils.parseDateTime(null));
    }

    @Test
    public void daysAreCountedByCalendarDay() {
        long lateEvening = DateTimeUtils.getTimeMillis(2024, 0, 31, 23, 30);
        long nextMorning = DateTimeUtils.getTimeMillis(2024, 1, 1, 0, 30);
        assertFalse(DateTimeUtils.isSameDay(lateEvening, nextMorning));
        // getDaysBetween counts calendar days inclusively. From 23:30 to 00:30 is one hour but
        // spans two days, and one minute inside a single day counts as 1.
        assertEquals(2, DateTimeUtils.getDaysBetween(lateEvening, nextMorning));
        assertEquals(1, DateTimeUtils.getDaysBetween(nextMorning, nextMorning + 60_000));
        assertTrue(DateTimeUtils.isDayEnd(DateTimeUtils.getDayStart(nextMorning) - 1));
        // A day ends one millisecond before the next day starts, whichever instant of the day is
        // passed in.
        assertEquals(DateTimeUtils.getDayStart(nextMorning) - 1, DateTimeUtils.getDayEnd(lateEvening));
        assertTrue(DateTimeUtils.isYesterday(nextMorning, 2024, 0, 31));
        // combineDateTime takes the date from its first argument and the time of day from its
        // second, giving 23:30 on the morning's day.
        assertEquals(DateTimeUtils.getTimeMillis(2024, 1, 1, 23, 30),
                DateTimeUtils.combineDateTime(nextMorning, lateEvening));
    }

    @Test
    public void slotsMonthsAndZones() {
        // Slots are 0 before noon, 1 from 12:00 and 2 from 18:00. The 11:59 and 12:00 pair checks
        // the first boundary.
        assertEquals(0, DateTimeUtils.getTimeSlot(DateTimeUtils.getTimeMillis(2024, 5, 3, 11, 59)));
        assertEquals(1, DateTimeUtils.getTimeSlot(DateTimeUtils.getTimeMillis(2024, 5, 3, 12, 0)));
        assertEquals(2, DateTimeUtils.getTimeSlot(DateTimeUtils.getTimeMillis(2024, 5, 3, 18, 0)));
        long mid = DateTimeUtils.getTimeMillis(2024, 5, 15, 10, 0);
        assertEquals(DateTimeUtils.getTimeMillis(2024, 5, 1, 0, 0), DateTimeUtils.getMonthStart(mid));
        // The month end is one millisecond before the first instant of the next month; month 6 is
        // July.
        assertEquals(DateTimeUtils.getTimeMillis(2024, 6, 1, 0, 0) - 1, DateTimeUtils.getMonthEnd(mid));
        // An all-day event stored at UTC midnight starts at local midnight.
        long utcMidnight = 1718409600000L; // 2024-06-15T00:00Z
        // The conversion keeps the wall-clock reading rather than the instant: midnight in UTC
        // becomes local midnight, which is eight hours earlier as an instant in this zone.
        assertEquals(DateTimeUtils.getTimeMillis(2024, 5, 15, 0, 0),
                DateTimeUtils.convertTimeZone(utcMidnight, TimeZone.getTimeZone("UTC"), DateTimeUtils.getLocalTimeZone()));
    }
}

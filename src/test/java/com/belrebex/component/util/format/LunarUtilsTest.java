/*
 * Checks the lunar text LunarUtils gives for a calendar day, with the default zone pinned to
 * Asia/Shanghai and restored afterwards. The expected texts show that a lunar month's first day is
 * labelled with the month, including a leap month, and that other days show their day number.
 */
package com.belrebex.component.util.format;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/**
 * The lunar text under each day of the calendar views.
 */
@RunWith(RobolectricTestRunner.class)
public class LunarUtilsTest {

    private TimeZone zone;

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * Takes a one-based month and passes month - 1 to getTimeMillis. The time of 08:00 keeps the
     * instant inside the local day.
     */
    private static String lunar(int year, int month, int day) {
        return LunarUtils.getInstance().getLunarText(DateTimeUtils.getTimeMillis(year, month - 1, day, 8, 0));
    }

    @Test
    public void firstDaysShowTheMonthOthersTheDay() {
        assertEquals("正月", lunar(2024, 2, 10));
        assertEquals("十五", lunar(2024, 2, 24));
        assertEquals("三十", lunar(2024, 2, 9));
        assertEquals("闰二月", lunar(2023, 3, 22));
        assertEquals("初二", lunar(2023, 3, 23));
    }
}

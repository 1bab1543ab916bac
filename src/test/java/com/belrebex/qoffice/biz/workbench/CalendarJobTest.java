/*
 * Tests a shared calendar event and a holiday notice through the calendar and holiday repositories
 * of DataManagerHub against a loopback peer. Trampoline Rx schedulers make the repositories' work
 * finish within the blocking calls, and the schedulers are reset after each test. The local copies
 * are read back through the DbCalendarManager of CoreManager to check what each server reply left
 * in the cache. The last test resets RxJava so that the event detail screen is closed while its
 * load is still pending.
 */
package com.belrebex.qoffice.biz.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.holidaystruct.HolidayDetail;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.workbench.model.holiday.HolidayVo;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.CalendarVo;
import com.belrebex.qoffice.biz.workbench.newcalendar.CalendarDetailActivity;
import com.belrebex.uban.R;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A shared calendar event through DataManagerHub's calendar repository
 * (CalendarRepositoryImpl, ScheduleShareService, ScheduleShareSrvClient), and a holiday notice
 * through its holiday repository (HolidayRepositoryImpl, HolidayService, HolidayInfoClient).
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarJobTest {

    private LoopbackPeer peer;

    @Before
    public void logIn() throws Exception {
        peer = AppBackend.loggedIn();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * The event runs 7_200_000 ms, two hours, from 1_800_000_000_000.
     */
    private static CalendarVo event(String content) {
        CalendarVo vo = new CalendarVo();
        vo.setContent(content);
        vo.setAddressStr("Hall 2");
        vo.setBeginTime(1_800_000_000_000L);
        vo.setEndTime(1_800_007_200_000L);
        vo.setMembers(new ArrayList<>());
        vo.setWarnTime(new ArrayList<>());
        return vo;
    }

    /**
     * Reads the first emission of the locally stored event.
     */
    private static String cachedContent(long calendarId) {
        return CoreManager.getInstance().getDbCalendarManager().loadCalendar(calendarId).blockingFirst().getContent();
    }

    @Test
    public void sharedEventIsCreatedAndAFailedEditLeavesItAsItWas() {
        // Creation returns id 1001, and every edit is refused with code 1003.
        peer.answer("createScheduleShare", args -> LoopbackPeer.fields(1001));
        peer.refuse("modScheduleSharedetail", 1003);
        CalendarVo vo = event("Offsite");

        // A successful create writes the server's id into the same CalendarVo and stores a local
        // copy.
        DataManagerHub.getInstance().getCalendarRepository().addCalendar(vo).blockingAwait();
        assertEquals(1001, vo.getCalendarId());
        assertEquals("Offsite", cachedContent(1001));

        vo.setContent("Offsite moved");
        // The test expects blockingGet to return here despite the refusal, and it expects the
        // local copy to keep the old content.
        DataManagerHub.getInstance().getCalendarRepository().updateCalendar(vo).blockingGet();
        assertEquals("Offsite", cachedContent(1001));
    }

    @Test
    public void holidayNoticeComesFromTheCacheOnceFetched() {
        peer.answer("getHolidayDetail", args -> {
            HolidayDetail detail = new HolidayDetail();
            detail.setHolidayId(31);
            detail.setHolidayName("Labour Day");
            return LoopbackPeer.fields(detail);
        });

        // The first request, with nothing cached, emits the holiday once.
        List<HolidayVo> first = DataManagerHub.getInstance().getHolidayRepository().getHoliday(31).toList().blockingGet();
        assertEquals(1, first.size());
        // Once the holiday is fetched, a request emits twice, with the cached holiday first.
        List<HolidayVo> again = DataManagerHub.getInstance().getHolidayRepository().getHoliday(31).toList().blockingGet();
        assertEquals(2, again.size());
        assertEquals("Labour Day", again.get(0).getHolidayName());
    }

    @Test
    public void backWhileTheEventIsStillLoadingClosesItsScreen() {
        // the event's load stays in the background and the server does not answer it yet
        RxJavaPlugins.reset();
        AppBackend.fresco();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarDetailActivity.class);
        intent.putExtra("calendarId", 1001L);
        Activity detail = Robolectric.buildActivity(CalendarDetailActivity.class, intent).setup().get();

        // The back tap must close the screen even though the load never finished.
        detail.findViewById(R.id.back).performClick();
        assertTrue(detail.isFinishing());
    }
}

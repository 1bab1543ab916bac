/*
 * Tests the day and week agenda. It loads the workbench data source of DataManagerHub directly,
 * binds its rows through RemindListAdapter, and drives the agenda tab of MainActivity and
 * SdContainerActivity. Before each test, a logged-in loopback peer is created and RxJava's io and
 * main schedulers are replaced with trampoline so that loads run on the test thread. Tests that
 * open full screens reset RxJava so loads stay in the background, and then wait with idleUntil.
 * After each test, the main looper is drained and both Rx plugins are reset so no handler carries
 * over to the next test.
 */
package com.belrebex.qoffice.biz.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.protocol.remindstruct.ContentDetail;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.workbench.main.SdContainerActivity;
import com.belrebex.qoffice.biz.workbench.main.adapter.RemindListAdapter;
import com.belrebex.qoffice.biz.workbench.main.adapter.WeekListAdapter;
import com.belrebex.qoffice.biz.workbench.model.main.WorkBenchDayVO;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchWeek;
import com.belrebex.qoffice.biz.workbench.newcalendar.CreateOrEditCalendarActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The day/week agenda: DataManagerHub's workbench source (WorkbenchRepositoryImpl) loads
 * a range through WorkbenchRepository from WorkBenchClient.newGetWorkBenchList.
 */
@RunWith(RobolectricTestRunner.class)
public class AgendaJobTest {

    /**
     * Every detail built here uses this day start as its remind time, and agenda replies key their
     * day map by it.
     */
    private static final long DAY = DateTimeUtils.getDayStart(1_800_000_000_000L);
    private LoopbackPeer peer;

    @Before
    public void logIn() throws Exception {
        peer = AppBackend.loggedIn();
        // Trampoline runs scheduled work at once on the calling thread, so blocking calls and
        // adapters see the results without waiting.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        // runs what a test's taps posted, such as ButterKnife's re-enabling of the next tap
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * The type selects how the item is shown: type 0 is used for holiday entries and type 1 for
     * ordinary ones. The CreateUser is empty but not null.
     */
    private static ContentDetail detail(int type, String title) {
        ContentDetail detail = new ContentDetail();
        detail.setWorkBentchType(type);
        detail.setTitle(title);
        detail.setRemindTime(DAY);
        detail.setUser(new CreateUser());
        return detail;
    }

    /** The reply: one day holding the given items, no repeating reminds, one holiday entry. */
    private static byte[] agenda(ContentDetail holiday, ContentDetail... items) {
        List<WorkBenchDetail> day = new ArrayList<>();
        for (ContentDetail item : items) {
            WorkBenchDetail detail = new WorkBenchDetail();
            detail.setContentDetail(item);
            day.add(detail);
        }
        return LoopbackPeer.fields(Collections.singletonMap(DAY, day), Collections.emptyList(),
                Collections.singletonList(holiday));
    }

    @Test
    public void dayShowsTheHolidayFirstAndDropsUnknownItems() {
        ContentDetail holiday = detail(0, "Labour Day");
        holiday.setHolidayWorkType(1);
        peer.answer("newGetWorkBenchList", args -> agenda(holiday, detail(1, "Standup"), detail(9, "unknown")));

        // Collects every emitted pair: the first part maps each day to its rows, and the second
        // maps each day to its holiday flag.
        TreeMap<Long, Boolean> holidays = new TreeMap<>();
        ArrayList<WorkbenchDetailVo> day = new ArrayList<>();
        DataManagerHub.getInstance().getWorkbenchDataSource().loadDetailsByRangeWithFlags(DAY, DAY)
                .blockingForEach(pair -> {
                    day.addAll(pair.first.get(DAY));
                    holidays.putAll(pair.second);
                });

        // The holiday, the standup and an item of unknown type 9 give 2 rows: the holiday first,
        // the standup next, and the type 9 item dropped.
        assertEquals(2, day.size());
        assertEquals("Labour Day", day.get(0).getTitle());
        assertEquals("Standup", day.get(1).getTitle());
        assertTrue(holidays.get(DAY));
        // Opened again, the day shows from the local store before the server answers.
        assertEquals(2, DataManagerHub.getInstance().getWorkbenchDataSource().loadDetailsByRange(DAY, DAY)
                .blockingFirst().first.get(DAY).size());
    }

    @Test
    public void dayWithAReminderShowsItsTimeAndContentInTheRemindList() {
        // blockingLast takes the final emission, which holds the server's reply.
        peer.answer("newGetWorkBenchList", args -> agenda(detail(0, ""), detail(1, "Standup")));
        ArrayList<WorkbenchDetailVo> day = DataManagerHub.getInstance().getWorkbenchDataSource()
                .loadDetailsByRangeWithFlags(DAY, DAY).blockingLast().first.get(DAY);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter holds one day at position 0. The view type 1 passed to createViewHolder must
        // match that day's row.
        RemindListAdapter adapter = new RemindListAdapter(activity,
                Collections.singletonList(new WorkBenchDayVO(DAY, day)), null, 1);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 1);
        adapter.bindViewHolder(holder, 0);

        // Each item of the day is a child of data_layout, and the only item here is the first.
        ViewGroup row = (ViewGroup) ((ViewGroup) holder.itemView.findViewById(R.id.data_layout)).getChildAt(0);
        assertEquals(DateTimeUtils.formatTime(DAY), ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("Standup", ((TextView) row.findViewById(R.id.content_tv)).getText().toString());
    }

    @Test
    public void addMenuOpensTheCalendarEventFormFromItsLabel() {
        // the agenda's loads stay in the background, as in the app
        RxJavaPlugins.reset();
        Activity agenda = Robolectric.buildActivity(SdContainerActivity.class).setup().get();
        agenda.findViewById(R.id.fab_add).performClick();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        // The item is picked by its label in the string array, not by a fixed index, so a change
        // in menu order does not break the test.
        int at = Arrays.asList(agenda.getResources().getStringArray(R.array.add_schedules)).indexOf("New schedule");
        items.performItemClick(null, at, at);

        assertEquals(CreateOrEditCalendarActivity.class.getName(),
                shadowOf(agenda).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agendaTabShowsItsPagesAgainAfterAnotherTab() {
        // the agenda's loads stay in the background, as in the app
        RxJavaPlugins.reset();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Agenda, then Work, then Agenda again, idling after each tap so that the posted fragment
        // work runs before the next tap.
        for (int tab : new int[]{R.id.tab_agenda, R.id.tab_work, R.id.tab_agenda}) {
            main.findViewById(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(4, ((ViewPager) main.findViewById(R.id.vp_container)).getChildCount());
    }

    /** The launcher's main screen on the Agenda tab in its week view, the server's agenda being these entries. */
    private Activity openWeekView(Map<Long, List<WorkBenchDetail>> entries) {
        // the agenda's loads stay in the background, as in the app
        RxJavaPlugins.reset();
        // The reply carries the given day map, with no repeating reminds and no holidays.
        peer.answer("newGetWorkBenchList", args -> LoopbackPeer.fields(entries, Collections.emptyList(), Collections.emptyList()));
        AppBackend.fresco();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles after opening the agenda tab so its views exist before the view switch is tapped.
        main.findViewById(R.id.tab_agenda).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.view_switch).performClick();
        // the view popup's second item, "Week view"
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewWithTag(1).performClick();
        return main;
    }

    @Test
    public void weekViewListsAnEntryOfThisWeekUnderItsDay() throws Exception {
        long today = DateTimeUtils.getDayStart(DateTimeUtils.currentTime());
        ContentDetail standup = detail(1, "Standup");
        standup.setRemindTime(today);
        WorkBenchDetail item = new WorkBenchDetail();
        item.setContentDetail(standup);
        Activity main = openWeekView(Collections.singletonMap(today, Collections.singletonList(item)));
        ListView week = main.findViewById(R.id.lv_workbench);
        // the week runs Monday to Sunday
        int todayRow = (DateTimeUtils.getCalendar().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // The load runs in the background, so the test waits until the week adapter is set and
        // today's row holds entries.
        AppBackend.idleUntil(() -> week.getAdapter() instanceof WeekListAdapter
                && !((List<?>) week.getAdapter().getItem(todayRow)).isEmpty());

        // Builds the row view straight from the adapter, with its date in "M/d" form.
        View day = week.getAdapter().getView(todayRow, null, week);
        assertEquals(DateTimeUtils.format(today, "M/d"), ((TextView) day.findViewById(R.id.txt_date)).getText().toString());
        ViewGroup entries = day.findViewById(R.id.ll_schedule_container);
        assertEquals(1, entries.getChildCount());
        assertEquals("Standup", ((TextView) entries.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void longPressOnADayOfTheWeekViewOpensNoDeleteMenu() throws Exception {
        Activity main = openWeekView(Collections.emptyMap());
        ListView week = main.findViewById(R.id.lv_workbench);
        AppBackend.idleUntil(() -> week.getAdapter() instanceof WeekListAdapter);
        // May be null if no dialog has been shown. assertSame then checks that the long press has
        // shown no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();

        // the week view's rows are days; the delete menu would look the row up in the day view's list
        week.getOnItemLongClickListener().onItemLongClick(week, null, 0, 0);

        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void pickingAWeekInTheWeekPickerMovesTheWeekView() throws Exception {
        Activity main = openWeekView(Collections.emptyMap());
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = main.findViewById(R.id.txt_week_des);
        List<String> weeks = WorkbenchWeek.getWeekList();
        // The week list must contain the current title with at least one week before it; otherwise
        // this lookup fails.
        String lastWeek = weeks.get(weeks.indexOf(title.getText().toString()) - 1);
        main.findViewById(R.id.ll_week_desc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the wheel dragged down by one row shows the week before; then Confirm
        View wheel = ShadowDialog.getLatestDialog().findViewById(R.id.picker_view);
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, wheel.getHeight() / 5f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, wheel.getHeight() / 5f, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(lastWeek, title.getText().toString());
        ListView week = main.findViewById(R.id.lv_workbench);
        // Monday of the current week, moved back one week, is the date that the first row (index
        // 0, Monday) must show.
        Calendar monday = DateTimeUtils.getCalendar();
        monday.setTime(DateTimeUtils.getWeekStart(monday.getTime()));
        monday.add(Calendar.WEEK_OF_YEAR, -1);
        View firstDay = week.getAdapter().getView(0, null, week);
        assertEquals(DateTimeUtils.format(monday.getTimeInMillis(), "M/d"),
                ((TextView) firstDay.findViewById(R.id.txt_date)).getText().toString());
    }
}

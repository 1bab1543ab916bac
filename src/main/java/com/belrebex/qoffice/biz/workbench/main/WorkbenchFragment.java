/*
 * Drives a calendar workbench screen that shows scheduled items in one of four modes held in
 * viewType: a week pager with a per-day list (1), a month pager with a per-day list (3), a
 * seven-day list (2) and an assistant seven-day list (4). Paging, date picks and mode switches
 * compute a time range and ask WorkbenchRemindPresenter to load items and rosters for it. The
 * presenter answers through showWorkbench and showRoster, which pass the day-keyed map to the
 * adapter for the current mode. The mode is saved under a shared-preferences key and restored in
 * onCreateView, and activity results and EventBus events trigger reloads, read marks and add
 * flows.
 */
package com.belrebex.qoffice.biz.workbench.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.timepicker.StringPickerDialog;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.core.eventbus.EventCreateSchedule;
import com.belrebex.core.eventbus.EventEntryForegroundNotSave;
import com.belrebex.core.eventbus.EventUpdateSchedule;
import com.belrebex.core.eventbus.EventWorkbenchLoaded;
import com.belrebex.core.eventbus.EventWorkbenchRead;
import com.belrebex.core.widget.calendar.CalendarBaseView;
import com.belrebex.core.widget.calendar.CalendarHeaderView;
import com.belrebex.core.widget.calendar.CalendarMonthView;
import com.belrebex.core.widget.calendar.CalendarWeekView;
import com.belrebex.core.widget.calendar.FullDayView;
import com.belrebex.core.widget.calendar.MonthPage;
import com.belrebex.core.widget.calendar.WeekInfo;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.protocol.remindstruct.UserRosterInfo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.workbench.WorkbenchDetailListener;
import com.belrebex.qoffice.biz.workbench.WorkbenchNavigator;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.main.adapter.CalendarMonthAdapter;
import com.belrebex.qoffice.biz.workbench.main.adapter.CalendarWeekAdapter;
import com.belrebex.qoffice.biz.workbench.main.adapter.ScheduleAdapter;
import com.belrebex.qoffice.biz.workbench.main.adapter.WeekListAdapter;
import com.belrebex.qoffice.biz.workbench.main.adapter.WorkbenchListAdapter;
import com.belrebex.qoffice.biz.workbench.main.reminder.WorkbenchRemindPresenter;
import com.belrebex.qoffice.biz.workbench.main.reminder.WorkbenchRemindView;
import com.belrebex.qoffice.biz.workbench.model.main.MonthData;
import com.belrebex.qoffice.biz.workbench.model.main.TravelVO;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchWeek;
import com.belrebex.qoffice.biz.workbench.model.mapper.WorkbenchMapper;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamRemarkVo;
import com.belrebex.qoffice.biz.workbench.newcalendar.CreateOrEditCalendarActivity;
import com.belrebex.qoffice.biz.workbench.newremind.CreateOrEditNewRemindActivity;
import com.belrebex.qoffice.biz.workbench.systemcalendar.SystemCalendarDetailActivity;
import com.belrebex.uban.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Serves as the view of WorkbenchRemindPresenter and as the listener for the pager, calendar
 * cells, week cells and schedule rows, so all of these report back here. setCallback must be
 * called before the view is created, because onCreateView uses callback without a null check.
 */
public class WorkbenchFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AppBaseActivity.ActivityResultListener, CalendarBaseView.CalendarClickListener, CalendarMonthView.PageChangeListener, CalendarWeekView.OnDayClickListener, WorkbenchDetailListener, WorkbenchRemindView {

    @BindView(R.id.calendar_header)
    CalendarHeaderView mCalendarHeaderView;
    @BindView(R.id.calendar_content_layout)
    LinearLayout mCalendarContentLayout;

    @BindView(R.id.calendar_day_title_view)
    FullDayView mFullDayView;
    @BindView(R.id.calendar_viewpager)
    ViewPager mCalendarViewPage;
    @BindView(R.id.lv_workbench)
    ListView mListView;
    @BindView(R.id.ll_list_title)
    RelativeLayout mLlListTitle;
    @BindView(R.id.txt_week_des)
    TextView txtWeekDes;
    @BindView(R.id.srl_workbench)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Index of the page shown in whichever adapter the ViewPager holds: a weekItems index in mode
     * 1 and a monthItems index in mode 3. reloadCurrentRange and the show methods read it, so it
     * must match the attached adapter.
     */
    private int currentPosition;
    /**
     * Index in weekItems of the week that begins today; initCalendarData sets it to 50 to match
     * the 350-day offset it uses to build the weeks.
     */
    private int centerPosition;
    /**
     * Captured once, when the fragment is created, and not refreshed afterwards; the Today button
     * and the header's first weekday are computed from it.
     */
    private Calendar today = DateTimeUtils.getCalendar();
    private List<MonthPage> monthItems = new ArrayList<>();
    private List<WeekInfo> weekItems = new ArrayList<>();
    private CalendarMonthAdapter monthAdapter;
    private CalendarWeekAdapter weekAdapter;
    private WorkbenchCallback callback;
    /**
     * Starts at 1 and is replaced in onCreateView by the saved mode. Most methods branch on it, so
     * each switch method must set it before it loads any data.
     */
    private int viewType = 1;
    private ScheduleAdapter scheduleAdapter = null;
    private WeekListAdapter weekListAdapter = null;
    /**
     * When true, the next onPageSelected skips its reload, because the switch method that set it
     * reloads the range itself; onPageSelected clears it again after every page selection.
     */
    private boolean suppressReload = false;

    private WorkbenchDetailVo selectedDetail;
    /**
     * Day column picked in the week pager; month picks reset it to 0. onAddMenuClick passes it to
     * WorkbenchUtils.getSplitTime to derive the start time for new items.
     */
    private int selectedColumn = 0;
    /**
     * Lets reloadData(false) mute the toast from the next onMessage. onMessage and showWorkbench
     * both set it back to true, so the mute lasts for one response only.
     */
    private boolean showError = true;
    private Unbinder unbinder;
    private WorkbenchRemindPresenter presenter;
    private ArrayList<WorkbenchDetailVo> dayDetails;
    private WorkbenchListAdapter listAdapter;
    /**
     * Bounds of the range most recently requested through reloadCurrentRange or loadWeekRange.
     * refreshListView uses them to tell a day with nothing scheduled from a day whose data was
     * never requested.
     */
    private long rangeStart;
    private long rangeEnd;
    private boolean initialized = false;
    private WorkbenchWeek workbenchWeek;
    /**
     * Last map delivered to showWorkbench, keyed by a day's start time in milliseconds;
     * refreshListView looks days up with DateTimeUtils.getDayStartTime, so the keys must use the
     * same form.
     */
    private TreeMap<Long, ArrayList<WorkbenchDetailVo>> workbenchDetails;
    private Calendar selectedDate;
    /**
     * Index in monthItems of the month containing the current date, found while the list is built;
     * switchToToday jumps back to it in month mode.
     */
    private int currentMonthIndex;
    /**
     * Set just before a programmatic setCurrentItem so that onPageSelected does not override the
     * day already chosen with setSelectedDay; it is cleared once the pager reports
     * scrollTargetPosition.
     */
    private boolean awaitingScroll;
    private int scrollTargetPosition;

    public void setCallback(WorkbenchCallback callback) {
        this.callback = callback;
    }

    public static WorkbenchFragment newInstance() {
        return new WorkbenchFragment();
    }

    /**
     * The presenter is attached and the EventBus subscriber registered here and released in
     * onDestroy. initCalendarData has to run before onCreateView, which reads weekItems and
     * centerPosition.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new WorkbenchRemindPresenter();
        presenter.attachView(this);

        EventBus.getDefault().register(this);
        initCalendarData();
    }

    private void initCalendarData() {
        //1.初始化当前选中的Calendar对象
        selectedDate = DateTimeUtils.getCalendar();
        // The selected date begins as today at 09:00. Seconds and milliseconds stay as the current
        // time's, and this time of day reaches getSplitTime and the remind-detail screens.
        selectedDate.setTimeInMillis(System.currentTimeMillis());

        int currentYear = selectedDate.get(Calendar.YEAR);
        int currentMonth = selectedDate.get(Calendar.MONTH);

        selectedDate.set(Calendar.HOUR_OF_DAY, 9);
        selectedDate.set(Calendar.MINUTE, 0);
        //2.初始化月视图的系列数据
        for (int year = 2014; year <= 2050; year++) {
            // Builds one page per month from January 2014 through December 2050, which is 37 years
            // times 12, or 444 entries. Dates outside these years have no month page, so
            // getMonthPosition returns -1 for them.
            for (int month = 0; month <= 11; month++) {
                MonthPage monthPage = new MonthPage(year, month);
                monthItems.add(monthPage);
                if (year == currentYear && month == currentMonth) {
                    currentMonthIndex = monthItems.size() - 1;
                }
            }
        }
        //3.初始化周视图系列数据
        Calendar startTime = DateTimeUtils.getCalendar();
        // Weeks are built starting 350 days before today, which is 50 weeks of 7 days, and each
        // pass moves 7 days forward. Item i therefore begins at today minus 350 plus 7 times i
        // days, so item 50 begins today (matching centerPosition) and item 119 begins 483 days
        // ahead.
        startTime.add(Calendar.DATE, -350);

        centerPosition = 50;
        for (int i = 1; i <= 120; i++) {
            WeekInfo weekInfo = new WeekInfo(startTime);
            weekItems.add(weekInfo);
            startTime.add(Calendar.DATE, 7);
        }

        //4.初始化周对象
        workbenchWeek = new WorkbenchWeek();
        // The week object tracks the week shown in the list modes 2 and 4 and is kept apart from
        // the week pager items.
        workbenchWeek.init();
    }

    /**
     * The week pager is always attached first and centred on today's week. Only after that is the
     * saved mode applied, which may swap in the month adapter or hide the calendar altogether.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_workbench, container, false);
        unbinder = ButterKnife.bind(this, view);
        updateTitle();
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives a column from 0
        // to 6. The header then starts on today's weekday, in line with week pages that begin on
        // today.
        mCalendarHeaderView.setFirstDay(today.get(Calendar.DAY_OF_WEEK) - 1);
        weekAdapter = new CalendarWeekAdapter(getActivity(), weekItems, this, this);
        mCalendarViewPage.setAdapter(weekAdapter);

        mCalendarViewPage.setCurrentItem(centerPosition);
        mCalendarViewPage.addOnPageChangeListener(pageChangeListener);
        currentPosition = centerPosition;
        // Restores the last mode saved by the switch methods, defaulting to 1. Mode 1 needs no
        // switch because the week adapter is already in place.
        viewType = SharedPrefs.getInstance().getIntOrDefault("workbench_calendar_type", 1);
        if (viewType != 1) {
            if (viewType == 3) {
                switchToMonthView(false);
            } else if (viewType == 2) {
                switchToWeekView();
            } else if (viewType == 4) {
                switchToAssistantView();
            }
        }
        callback.setViewMode(viewType);

        // The per-day list used in modes 1 and 3. The team id is passed only when the callback
        // reports a team.
        listAdapter = new WorkbenchListAdapter(new ArrayList<>(), getActivity());
        if (!callback.isNoTeam()) {
            listAdapter.setTeamId(callback.getTeamId());
        }
        mListView.setAdapter(listAdapter);
        mListView.setOnItemClickListener((parent, view1, position, id) -> onItemClick(parent, view1, position, id));
        mListView.setOnItemLongClickListener((parent, view12, position, id) -> onItemLongClick(parent, view12, position, id));
        mListView.setVisibility(View.VISIBLE);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.c_brand, com.belrebex.base.R.color.c_brand1);
        // The device calendar is read only when the preference allows it, which it does by
        // default. When permission is missing, it is requested here and the background flag stays
        // set until onPermissionResult clears it.
        boolean workbench_load_system_calendar = SharedPrefs.getInstance().getBooleanOrDefault("workbench_load_system_calendar", true);

        boolean hasPermission = AppUtils.hasPermission(getActivity(), "android.permission.READ_CALENDAR");
        if (workbench_load_system_calendar && !hasPermission && getActivity() != null) {
            ((AppBaseActivity) getActivity()).setBackgroundFlag(true);
            new RxPermissions(getActivity())
                    .request(new String[]{"android.permission.READ_CALENDAR"})
                    .subscribe(granted -> onPermissionResult(granted));
        }

        // In modes 2 and 4 this call returns at once, because their switch methods have already
        // loaded the week.
        reloadCurrentRange();
        initialized = true;
        return view;
    }

    /**
     * Row taps open details only in modes 1 and 3. In modes 2 and 4 the list holds other adapters,
     * which report clicks through onWorkbenchDetail.
     */
    private void onItemClick(AdapterView parent, View view1, int position, long id) {
        if (viewType == 4 || viewType == 2) {
            return;
        }
        selectedDetail = listAdapter.getItemAt(position);

        openDetail(0);
    }

    /**
     * Returns true in every mode, so the long press is consumed even in modes 2 and 4, where no
     * menu is shown.
     */
    private boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        if (viewType != 4 && viewType != 2) {
            showItemMenu(position);

        }
        return true;
    }

    private void onPermissionResult(Boolean granted) throws Exception {
        ((AppBaseActivity) getActivity()).setBackgroundFlag(false);
        // On grant, the last requested range is loaded again so that device-calendar items can be
        // included.
        if (granted) {
            presenter.loadWorkbench(rangeStart, rangeEnd);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows a single-option dialog; choosing it asks the presenter to delete the row at the given
     * position, and onDeleteSuccess reloads afterwards.
     */
    private void showItemMenu(final int position) {
        final OptionListDialog optionListDialog = new OptionListDialog(getContext(), new String[]{"删除"});
        optionListDialog.setOnItemClickListener((parent, view, position1, id) -> {
            optionListDialog.dismiss();
            presenter.deleteWorkbench(listAdapter.getItemAt(position));
        });
        optionListDialog.show();
    }

    /**
     * Routes by workbench type: type 4 opens the extra URL if it is present, type 6 opens the
     * holiday detail, type 7 does nothing, type 999 opens the system calendar detail, and type 11
     * opens the travel action only when the creator is empty or is the current user. Any other
     * type opens the remind detail with request code 10002. That detail gets the given time when
     * it is positive and the selected date otherwise.
     */
    private void openDetail(long time) {
        if (selectedDetail.getWorkbenchType() == 4) {
            String url = selectedDetail.getExtra();
            if (!TextUtils.isEmpty(url)) {
                CommonRedirectActivity.start(getActivity(), url);
            }
        } else if (selectedDetail.getWorkbenchType() == 6) {
            WorkbenchNavigator.getInstance().openHolidayDetail(getContext(), selectedDetail.getBid());
        } else if (selectedDetail.getWorkbenchType() == 7) {

        } else if (selectedDetail.getWorkbenchType() == 999) {
            if (getActivity() != null && getActivity() instanceof AppBaseActivity) {
                ((AppBaseActivity) getActivity()).setGestureSkipped(true);
            }
            SystemCalendarDetailActivity.start(getActivity(), selectedDetail);
        } else if (selectedDetail.getWorkbenchType() == 11) {
            TravelVO travelVO = selectedDetail.getTravelVO();
            if (travelVO != null && (TextUtils.isEmpty(travelVO.getCreatorId())
                    || StringUtils.isEqualOrBothEmpty(travelVO.getCreatorId(), AccountManager.getInstance().getUserId()))) {
                CommonRedirectActivity.start(getActivity(), travelVO.getOnclickAction());
            }
        } else {
            if (time > 0) {
                WorkbenchNavigator.getInstance().openRemindDetailByType(getActivity(), selectedDetail.getBid(), selectedDetail.getWorkbenchType(), time, selectedDetail.getExtendedData(), 10002);

            } else {
                WorkbenchNavigator.getInstance().openRemindDetailByType(getActivity(), selectedDetail.getBid(), selectedDetail.getWorkbenchType(),
                        selectedDate.getTimeInMillis(), selectedDetail.getExtendedData(), 10002);
            }

        }

    }

    /**
     * Shows the selected date's year and month in the host title; it does nothing until a callback
     * is set.
     */
    private void updateTitle() {
        String yearMonth = DateTimeUtils.formatYearMonth(selectedDate.getTimeInMillis());
        if (callback != null) {
            callback.setTitle(yearMonth);
        }
    }

    /***** title *********************/
    public String getTitleText() {
        // Mode 2 takes its title from the week object, and every other mode uses the selected
        // date's year and month.
        if (viewType == 2) {
            return workbenchWeek.getTitleDesc();
        } else {
            return DateTimeUtils.formatYearMonth(selectedDate.getTimeInMillis());
        }
    }

    public Calendar getTitleDate() {
        if (viewType == 2) {
            return workbenchWeek.getTitleCalendar();
        } else {
            return selectedDate;
        }
    }

    /**
     * 重新加载刷新
     */
    public void reloadData(boolean showMessage) {
        // Reloads the data for the current mode. The flag decides whether the next error toast is
        // shown.
        showError = showMessage;
        if (viewType == 4) {
            if (callback != null) {
                refreshByType(false, callback.getTeamMode());
            }
        } else if (viewType == 2) {
            loadWeekRange(false);
        } else {
            reloadCurrentRange();
        }
    }

    /**
     * Months load their whole grid, gridStart to gridEnd, for both items and roster. Weeks load
     * from startTime to 6 days later, and because the *1 variables stay 0 the roster gets the same
     * week range. Modes 2 and 4 return without loading anything.
     */
    public void reloadCurrentRange() {

        long calendarStartTime;
        long calendarEndTime;
        long calendarStartTime1 = 0;
        long calendarEndTime1 = 0;
        if (viewType == 3) {
            MonthPage monthPage = monthItems.get(currentPosition);
            calendarStartTime = monthPage.gridStart;
            calendarEndTime = monthPage.gridEnd;
            calendarStartTime1 = monthPage.gridStart;
            calendarEndTime1 = monthPage.gridEnd;

        } else if (viewType == 1) {
            WeekInfo weekInfo = weekItems.get(currentPosition);
            calendarStartTime = weekInfo.startTime;
            Calendar temp = DateTimeUtils.getCalendar();
            temp.setTimeInMillis(calendarStartTime);
            temp.add(Calendar.DATE, 6);
            calendarEndTime = temp.getTimeInMillis();

        } else {
            return;
        }

        rangeStart = calendarStartTime;
        rangeEnd = calendarEndTime;
        presenter.loadWorkbench(calendarStartTime, calendarEndTime);
        if (calendarStartTime1 == 0 || calendarEndTime1 == 0) {
            presenter.loadRoster(calendarStartTime, calendarEndTime);
        } else {
            presenter.loadRoster(calendarStartTime1, calendarEndTime1);
        }

    }

    /**
     * Watches the pager for both adapters; only onPageSelected does work.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            //滑动月视图
            currentPosition = position;
            // In month mode the container height follows the page's offset, since months span
            // different numbers of rows. After a programmatic jump, setSelectedDay has already
            // marked the day, so selectPosition is skipped until the target page arrives.
            if (viewType == 3) {
                setContentHeight(monthAdapter.getPageOffset(currentPosition));
                mCalendarViewPage.invalidate();
                if (!awaitingScroll) {
                    monthAdapter.selectPosition(currentPosition);
                } else if (position == scrollTargetPosition) {
                    awaitingScroll = false;
                }
            } else {
                //滑动周视图
                if (!awaitingScroll) {
                    setContentHeight(weekAdapter.getContentHeight());
                    weekAdapter.selectPosition(currentPosition);
                } else if (position == scrollTargetPosition) {
                    awaitingScroll = false;
                }
            }
            // After each page change the range for that page is requested, unless a switch method
            // has suppressed it.
            if (!suppressReload) {
                reloadCurrentRange();
            }
            suppressReload = false;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Undoes what onCreate and onCreateView set up, so no event or presenter callback reaches the
     * fragment once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Acts only on RESULT_OK. Codes 10010 to 10012 refresh the week list by team mode, and 10008
     * reports a team change to the host. The create codes used by onAddMenuClick may return a
     * createTime, and the pager jumps to it before the reload. Codes 10002 and 10020 to 10022 only
     * reload and post an update event.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 10008 ||
                    requestCode == 10010 ||
                    requestCode == 10011 ||
                    requestCode == 10012) {
                if (requestCode == 10010 ||
                        requestCode == 10011 ||
                        requestCode == 10012) {
                    refreshByType(true, callback.getTeamMode());
                } else {
                    callback.onTeamChanged();
                }

            } else if (isEditRequest(requestCode)) {

                // data is read without a null check, so these result codes rely on the started
                // screen returning an Intent. A createTime of 0 skips the jump.
                Long time = data.getLongExtra("createTime", 0L);

                if (time != 0) {
                    int index = getPositionOfTime(time);
                    Calendar temp = DateTimeUtils.getCalendar();
                    temp.setTimeInMillis(time);
                    jumpToDate(index, temp);
                }
                reloadData(true);
                postUpdateEvent(requestCode);
            } else if (requestCode == 10002 ||
                    requestCode == 10020 ||
                    requestCode == 10022 ||
                    requestCode == 10021) {
                reloadData(true);
                postUpdateEvent(requestCode);
            }

        }
    }

    /**
     * Maps request codes to EventUpdateSchedule values: 10005 or 10020 posts 3, 10003 or 10021
     * posts 5, and 10006 or 10022 posts 2. Any other code, such as 10007 or 10002, posts nothing.
     */
    private void postUpdateEvent(int requestCode) {
        if (requestCode == 10005 ||
                requestCode == 10020) {
            EventBus.getDefault().post(new EventUpdateSchedule(3));
        } else if (requestCode == 10003 ||
                requestCode == 10021) {
            EventBus.getDefault().post(new EventUpdateSchedule(5));
        } else if (requestCode == 10006 ||
                requestCode == 10022) {
            EventBus.getDefault().post(new EventUpdateSchedule(2));
        }
    }

    /**
     * These four codes match the ones onAddMenuClick passes when it starts a create screen.
     */
    private boolean isEditRequest(int requestCode) {
        return requestCode == 10007
                || requestCode == 10005
                || requestCode == 10003
                || requestCode == 10006;
    }

    @Override
    public void onDateSelected(Calendar targetDate) {
        //月视图上选择
        selectedColumn = 0;
        // A date picked in the month grid becomes the selected date; the list shows that day from
        // the cached map and scrolls back to its top.
        selectedDate = targetDate;
        updateTitle();
        refreshListView();
        mListView.setSelection(0);
        updateTodayButton();

    }

    @Override
    public void onPageChange(int direction, Calendar targetDate) {

        // Direction 1 steps back one month page and any other value steps forward. setCurrentItem
        // then fires onPageSelected, which loads the new month.
        if (direction == 1) {
            //上一页
            currentPosition--;
        } else {
            //下一页
            currentPosition++;
        }
        mCalendarViewPage.setCurrentItem(currentPosition);
        monthAdapter.setSelectedDay(currentPosition, targetDate);
    }


    @Override
    public void onDaySelected(Calendar curCalendar, int day, int position, int index, WeekInfo weekInfo) {
        //周视图上选择
        selectedColumn = day;
        // A pick in the week pager also records the column for getSplitTime and scrolls the day
        // list to the reported row.
        selectedDate = curCalendar;
        updateTitle();
        refreshListView();
        mListView.setSelection(position);
        updateTodayButton();

        weekAdapter.setSelectedItem(weekInfo);
        weekAdapter.setCurrentSelected(index);
    }

    @Override
    public void onLongPress() {
        callback.showAddDialog();
    }

    /**
     * The host's Today button is hidden when the shown week or day already contains today.
     */
    public void updateTodayButton() {
        callback.setTodayVisibility(getTodayButtonVisibility());
    }

    public int getTodayButtonVisibility() {
        int visibility = View.GONE;
        // List modes compare by week through isCurrentWeek. Calendar modes compare day of month,
        // month and year against today, so for example 5 March of another year still shows the
        // button.
        if (viewType == 4 || viewType == 2) {
            if (!workbenchWeek.isCurrentWeek()) {
                visibility = View.VISIBLE;
            }
        } else {
            int selectedD = selectedDate.get(Calendar.DAY_OF_MONTH);
            int todayM = today.get(Calendar.MONTH);
            int selectedM = selectedDate.get(Calendar.MONTH);
            final int todayY = today.get(Calendar.YEAR);
            final int selectedY = selectedDate.get(Calendar.YEAR);
            visibility = (selectedD == today.get(Calendar.DAY_OF_MONTH) && todayM == selectedM && todayY == selectedY)
                    ? View.GONE : View.VISIBLE;
        }
        return visibility;
    }


    @OnClick(R.id.txt_week_des)
    void chooseWeekDialog() {
        // Offers the week labels from WorkbenchWeek.getWeekList and preselects the label now shown
        // in txtWeekDes, so the two must use the same text.
        StringPickerDialog stringPickerDialog = new StringPickerDialog(getContext(), WorkbenchWeek.getWeekList(), this::onWeekPicked
        );
        stringPickerDialog.show();
        stringPickerDialog.setSelectedItem(txtWeekDes.getText().toString());
        stringPickerDialog.setPickerTitle(getString(com.belrebex.ysx.R.string.select_time));
    }

    private void onWeekPicked(String item) {
        // Moves the week object to the picked label and then reloads with a loading indicator for
        // the current team mode.
        WorkbenchWeek.navigateToTime(workbenchWeek, item);
        updateWeekTitle();
        updateTodayButton();
        refreshByType(true, callback.getTeamMode());

    }

    /**
     * 选中今天
     */
    public void switchToToday() {
        // Month mode jumps to the month found at init, week-list and assistant modes rebuild the
        // week object for the current week, and day mode jumps back to centerPosition, the week
        // that began on the day the fragment was created.
        if (viewType == 3) {
            mCalendarViewPage.setCurrentItem(currentMonthIndex);
            setContentHeight(monthAdapter.getPageOffset(currentPosition));
            monthAdapter.setSelectedDay(currentMonthIndex, today);
        } else if (viewType == 4 || viewType == 2) {
            workbenchWeek = new WorkbenchWeek();
            workbenchWeek.init();
            updateWeekTitle();
            if (viewType == 4) {
                refreshByType(false, callback.getTeamMode());
            } else {
                loadWeekRange(false);
            }
            updateTodayButton();
            if (viewType == 2) {
                callback.setTitle(workbenchWeek.getTitleDesc());
            }
        } else {
            mCalendarViewPage.setCurrentItem(centerPosition);
            weekAdapter.highlightPosition(centerPosition);
            setContentHeight(weekAdapter.getContentHeight());
        }
        OfficeEvents.onEvent(ClickEvents.TODAY_CLICK);
    }


    /**
     * 选中时间,切换到指定时间
     */
    public void jumpToDate(int index, Calendar curCalendar) {
        // The index must come from getPositionOfTime for the same mode, because it indexes
        // monthItems in month mode and weekItems in every other mode.
        if (viewType == 3) {
            mCalendarViewPage.setCurrentItem(index);
            setContentHeight(monthAdapter.getPageOffset(currentPosition));
            monthAdapter.setSelectedDay(index, curCalendar);
        } else {
            mCalendarViewPage.setCurrentItem(index);
            weekAdapter.setSelectedDay(index, curCalendar, true);
            setContentHeight(weekAdapter.getContentHeight());
        }
    }

    /**
     * 选择时间后
     */
    public int getPositionOfTime(long time) {
        // Returns -1 when the time falls outside the built months (2014 to 2050) or weeks (today
        // minus 350 days to today plus 489 days).
        Calendar targetCalendar = DateTimeUtils.getCalendar();
        targetCalendar.setTimeInMillis(time);
        int index = -1;
        if (viewType == 3) {
            index = getMonthPosition(targetCalendar);
        } else {
            index = getWeekPosition(targetCalendar);
        }
        return index;
    }


    /**
     * Hides the calendar, saves mode 2 and loads the week from the week object. The list adapter
     * is swapped in later by bindWeekList when data arrives.
     */
    public void switchToWeekView() {
        setCalendarVisible(false);
        viewType = 2;
        SharedPrefs.getInstance().putInt("workbench_calendar_type", 2);

        if (weekListAdapter != null) {
            weekListAdapter.clear();
        }
        updateWeekTitle();
        callback.setTitle(workbenchWeek.getTitleDesc());
        updateTodayButton();
        loadWeekRange(false);
        OfficeEvents.onEvent(ClickEvents.WEEK_VIEW_CLICK);
        callback.updateSwitchType(false, com.belrebex.ysx.R.string.wb_view_week);
        setListTopMargin(false);
    }

    /**
     * Swaps in the month adapter, creating it only once, and jumps to the selected date's month.
     * When called with true, the page change is kept from reloading and the range is loaded here
     * after clearing the schedule adapter. When called with false, as from onCreateView, the pager
     * jump or reloadCurrentRange does the loading.
     */
    public void switchToMonthView(boolean suppress) {
        if (suppress) {
            suppressReload = true;
        }
        setCalendarVisible(true);
        mCalendarHeaderView.resetWeekNames();
        mFullDayView.setVisibility(View.GONE);
        viewType = 3;
        SharedPrefs.getInstance().putInt("workbench_calendar_type", 3);
        if (monthAdapter == null) {
            monthAdapter = new CalendarMonthAdapter(getActivity(), monthItems, this, this);
        }
        mCalendarViewPage.setAdapter(monthAdapter);
        int index = getMonthPosition(selectedDate);
        if (index != -1) {
            monthAdapter.setSelectedDay(index, selectedDate);
            awaitingScroll = true;
            scrollTargetPosition = index;
            mCalendarViewPage.setCurrentItem(index);
        }

        if (suppress) {
            if (scheduleAdapter != null) {
                scheduleAdapter.clearData();
            }
            reloadCurrentRange();
        }
        OfficeEvents.onEvent(ClickEvents.MONTH_VIEW_CLICK);
        callback.updateSwitchType(false, com.belrebex.ysx.R.string.wb_view_month);
        setListTopMargin(true);


    }

    /**
     * Restores the week pager in display mode 1 and jumps to the week that holds the selected
     * date. If that date is outside the built weeks, the pager stays where it is, and the same
     * true or false flag rule as for the month switch applies.
     */
    public void switchToDayView(boolean isCurCalendar) {
        if (isCurCalendar) {
            suppressReload = true;
        }
        setCalendarVisible(true);
        mCalendarHeaderView.setFirstDay(today.get(Calendar.DAY_OF_WEEK) - 1);
        mFullDayView.setVisibility(View.VISIBLE);
        viewType = 1;
        SharedPrefs.getInstance().putInt("workbench_calendar_type", 1);
        weekAdapter.setDisplayMode(1);
        mCalendarViewPage.setAdapter(weekAdapter);
        int index = getWeekPosition(selectedDate);
        if (index != -1) {
            weekAdapter.setSelectedDay(index, selectedDate, false);
            awaitingScroll = true;
            scrollTargetPosition = index;
            mCalendarViewPage.setCurrentItem(index);
        }
        setContentHeight(weekAdapter.getContentHeight());
        if (isCurCalendar) {
            if (scheduleAdapter != null) {
                scheduleAdapter.clearData();
            }
            reloadCurrentRange();
        }
        OfficeEvents.onEvent(ClickEvents.DAY_VIEW_CLICK);
        callback.updateSwitchType(false, com.belrebex.ysx.R.string.wb_view_day);
        setListTopMargin(true);

    }

    /**
     * 执行添加
     */
    public void onAddMenuClick(int menuText) {
        // The start time comes from the selected date, today and the chosen column. Each menu
        // entry starts its screen with the request code that onActivityResult treats as a create
        // or edit.
        long time = WorkbenchUtils.getSplitTime(selectedDate, today, selectedColumn);

        if (menuText == com.belrebex.ysx.R.string.add_calendar) {
            CreateOrEditCalendarActivity.startCreateAt(getActivity(), time, 10007);
            OfficeEvents.onEvent(ClickEvents.ADD_CALENDAR_CLICK);
        } else if (menuText == com.belrebex.ysx.R.string.add_meeting) {
            WorkbenchNavigator.getInstance().openCreateMeetRemind(getActivity(), 10005, time);

            OfficeEvents.onEvent(ClickEvents.ADD_MEETING_CLICK);

        } else if (menuText == com.belrebex.ysx.R.string.add_memo) {
            CreateOrEditNewRemindActivity.startWithRemindTime(getActivity(), time, 10003);
            OfficeEvents.onEvent(ClickEvents.ADD_MEMO_CLICK);

        } else if (menuText == com.belrebex.ysx.R.string.add_team_remind) {
            WorkbenchNavigator.getInstance().openCreateTeamRemind(getActivity(), 10006, time);
            OfficeEvents.onEvent(ClickEvents.ADD_TEAM_REMIND_CLICK);

        }
    }

    /**
     * Event type 0 adds a meeting, type 1 a memo, and any other value a team remind.
     */
    public void onEventMainThread(EventCreateSchedule event) {
        int hottestTab = event.getType();
        int text = hottestTab == 0 ? com.belrebex.ysx.R.string.add_meeting :
                hottestTab == 1 ? com.belrebex.ysx.R.string.add_memo : com.belrebex.ysx.R.string.add_team_remind;
        onAddMenuClick(text);
    }


    /**
     * Linear scan over the 120 weeks with both ends inclusive; the first week whose span contains
     * the time wins.
     */
    private int getWeekPosition(Calendar target) {
        for (int i = 0; i < weekItems.size(); i++) {
            if (weekItems.get(i).startTime <= target.getTimeInMillis()
                    && weekItems.get(i).endTime >= target.getTimeInMillis()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Matches on month and year only, so any day in a month maps to the same page.
     */
    private int getMonthPosition(Calendar target) {
        int month = target.get(Calendar.MONTH);
        int year = target.get(Calendar.YEAR);
        for (int i = 0; i < monthItems.size(); i++) {
            if (monthItems.get(i).month == month
                    && monthItems.get(i).year == year) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Replaces the container's layout params with full width and the given height in pixels.
     */
    private void setContentHeight(int height) {
        mCalendarContentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }


    @Override
    public void showLoading() {
        showDefaultLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    /**
     * Skipped when the activity is gone or finishing. The refresh spinner is stopped only when the
     * toast is shown, and showError is reset in every case.
     */
    @Override
    public void onMessage(String msg) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (showError) {
                ToastUtils.showToast(getActivity(), msg);
                hideRefreshing();
            }
        }
        showError = true;
    }

    @Override
    public void showToastMessage(String msg) {
        if (!getActivity().isFinishing()) {
            ToastUtils.showToast(getActivity(), msg);
        }

    }

    /**
     * Picks the confirmation text by type, with type 2 split by TimeFormatter.isBeforeMinDate on
     * the remind time. Confirming runs deleteItem with the same arguments.
     */
    @Override
    public void showRemindAction(int type, long id, long remindTime) {
        TextView tv = (TextView) View.inflate(getActivity(), com.belrebex.ysx.R.layout.dialog_text_view, null);
        if (type == 7) {
            tv.setText(getText(com.belrebex.ysx.R.string.dialog_delete_team_schedule));
        } else if (type == 2) {
            if (TimeFormatter.isBeforeMinDate(remindTime)) {
                tv.setText(getText(com.belrebex.ysx.R.string.dialog_delete_title));
            } else {
                tv.setText(getText(com.belrebex.ysx.R.string.dialog_delete_team_notify));
            }
        } else {
            tv.setText(getText(com.belrebex.ysx.R.string.dialog_delete_team_invite));
        }
        CommonDialog commonDialog = new CommonDialog(getContext(), () -> deleteItem(type, id, remindTime));
        commonDialog.setCustomView(tv);
        commonDialog.show();
    }

    /**
     * Types 2 and 3 delete a remind by id, type 5 a meeting and type 1 a schedule (both with the
     * remind time), and types 10 and 11 a generic item. Any other type makes no call.
     */
    private void deleteItem(int type, long id, long remindTime) {
        if (type == 2) {
            presenter.deleteRemind(id);
        } else if (type == 5) {
            presenter.deleteMeeting(id, remindTime);
        } else if (type == 1) {
            presenter.deleteSchedule(id, remindTime);
        } else if (type == 3) {
            presenter.deleteRemind(id);
        } else if (type == 10 || type == 11) {
            presenter.deleteItem(id);
        }
    }

    /**
     * Reloads the current mode with the loading indicator where the presenter offers one;
     * onRefresh goes through here too.
     */
    @Override
    public void onDeleteSuccess() {
        if (viewType == 4) {
            refreshByType(true, callback.getTeamMode());
        } else if (viewType == 2) {
            loadWeekRange(true);
        } else {
            reloadCurrentRange();
        }
    }

    /**
     * 拉取到数据,装载数据
     *
     * @param eventsList
     */
    @Override
    public void showWorkbench(TreeMap<Long, ArrayList<WorkbenchDetailVo>> eventsList, TreeMap<Long, Boolean> tipMap, List<TeamRemarkVo> remarks) {
        // Stores the map for later day lookups and read marks before dispatching by mode. Only
        // modes 1 and 3 post EventWorkbenchLoaded.
        showError = true;
        hideRefreshing();
        workbenchDetails = eventsList;
        if (viewType == 4) {
            bindScheduleList(eventsList, remarks);
        } else if (viewType == 2) {
            bindWeekList(eventsList);
        } else {
            // In modes 1 and 3 filterVisibleSchedules runs on the map before conversion, and the
            // month conversion groups by the selected date's month.
            WorkbenchUtils.filterVisibleSchedules(eventsList);
            if (viewType == 3) {
                MonthData monthData = WorkbenchMapper.INSTANCE.convertToMonthData(eventsList, selectedDate.get(Calendar.MONTH));
                monthData.setTipsMap(tipMap);
                monthAdapter.bindMonthData(monthData, currentPosition);
            } else {
                weekAdapter.setEvents(WorkbenchMapper.INSTANCE.convertToWeekData(workbenchDetails, weekItems.get(currentPosition)), tipMap, currentPosition);
            }
            refreshListView();
            EventBus.getDefault().post(new EventWorkbenchLoaded(eventsList));
        }
    }

    @Override
    public void showRoster(TreeMap<Long, UserRosterInfo> roster) {
        // Rosters are applied only in modes 1 and 3; other modes ignore them.
        if (viewType != 4) {
            if (viewType == 3) {
                monthAdapter.setCellTexts(WorkbenchMapper.INSTANCE.convertToMonthRoster(roster), currentPosition);
            } else if (viewType == 1) {
                weekAdapter.setCellTexts(WorkbenchMapper.INSTANCE.convertToWeekRoster(roster, weekItems.get(currentPosition)), currentPosition);
            }
        }
    }


    /**
     * Pulls seven days from the map using each day's start time as the key, and fills missing days
     * with empty lists so the adapter always gets seven. Conflicts are marked for the current
     * user, or in team mode 3 for the selected member. A pending navigate position is used once
     * and then reset to -1; otherwise the list scrolls to today's row when the week contains it.
     */
    private void bindScheduleList(TreeMap<Long, ArrayList<WorkbenchDetailVo>> eventsList, List<TeamRemarkVo> remarks) {
        Calendar startCal = workbenchWeek.getStartCalendar();
        //按日取出一周的数据
        ArrayList<ArrayList<WorkbenchDetailVo>> dayList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            ArrayList<WorkbenchDetailVo> vos = eventsList.get(startCal.getTimeInMillis());
            if (vos == null) {
                vos = new ArrayList<>();
            }
            dayList.add(vos);
            startCal.add(Calendar.DAY_OF_MONTH, 1);
        }
        String uid = UserSession.getInstance().getUserId();
        int type = callback.getTeamMode();
        String rootChain = uid;
        if (type == 3) {
            rootChain = callback.getSelectedMemberUid();
        }
        WorkbenchUtils.markConflictsForScope(dayList, type, callback.getTeamDetail(), rootChain);
        if (scheduleAdapter == null) {
            scheduleAdapter = new ScheduleAdapter(dayList, getActivity(), workbenchWeek, remarks);
            scheduleAdapter.setClickListener(this);
            scheduleAdapter.setShowRemarks(!callback.isNoTeam());
            mListView.setDivider(new ColorDrawable(getResources().getColor(com.belrebex.ysx.R.color.c_gray2)));
            mListView.setDividerHeight(1);
        } else {
            scheduleAdapter.setShowRemarks(!callback.isNoTeam());
            scheduleAdapter.updateData(dayList, workbenchWeek, remarks);
        }
        scheduleAdapter.setDisplayMode(type);
        mListView.setAdapter(scheduleAdapter);
        if (workbenchWeek.getNavigatePosition() != -1) {
            mListView.setSelection(workbenchWeek.getNavigatePosition());
            workbenchWeek.setNavigatePosition(-1);
        } else {
            if (workbenchWeek.getTodayPosition() != -1) {
                mListView.setSelection(workbenchWeek.getTodayPosition());
            }
        }
    }


    /**
     * Same seven-day gathering as bindScheduleList, without conflict marking. The adapter is built
     * once and updated afterwards, and it is reattached on every call because other modes swap
     * adapters on the same ListView.
     */
    private void bindWeekList(TreeMap<Long, ArrayList<WorkbenchDetailVo>> eventsList) {

        WorkbenchUtils.filterVisibleSchedules(eventsList);
        Calendar startCal = workbenchWeek.getStartCalendar();
        //按日取出一周的数据
        ArrayList<ArrayList<WorkbenchDetailVo>> dayList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            ArrayList<WorkbenchDetailVo> vos = eventsList.get(startCal.getTimeInMillis());
            if (vos == null) {
                vos = new ArrayList<>();
            }
            dayList.add(vos);
            startCal.add(Calendar.DAY_OF_MONTH, 1);
        }
        if (weekListAdapter == null) {
            weekListAdapter = new WeekListAdapter(dayList, getActivity(), workbenchWeek, this);
            if (!callback.isNoTeam()) {
                weekListAdapter.setTeamId(callback.getTeamId());
            }
            mListView.setDivider(new ColorDrawable(getResources().getColor(com.belrebex.ysx.R.color.c_gray2)));
            mListView.setDividerHeight(1);
        } else {
            weekListAdapter.updateData(dayList, workbenchWeek);
        }
        mListView.setAdapter(weekListAdapter);
        if (workbenchWeek.getNavigatePosition() != -1) {
            mListView.setSelection(workbenchWeek.getNavigatePosition());
            workbenchWeek.setNavigatePosition(-1);
        } else {
            if (workbenchWeek.getTodayPosition() != -1) {
                mListView.setSelection(workbenchWeek.getTodayPosition());
            }
        }
    }

    /**
     * Shows the selected day's items. If the map has no entry for a day outside the loaded range,
     * the list is left as it was; an in-range day with no entry shows empty. The divider is
     * cleared because the week-list adapters set one.
     */
    private void refreshListView() {

        if (workbenchDetails != null) {
            Long key = DateTimeUtils.getDayStartTime(selectedDate);
            dayDetails = workbenchDetails.get(key);
            if (dayDetails != null) {
                listAdapter.setItems(dayDetails);
            } else {
                if (key < rangeStart || key > rangeEnd) {
                    return;
                }
                listAdapter.setItems(new ArrayList<>());
            }

        } else {
            listAdapter.setItems(new ArrayList<>());
        }
        mListView.setDivider(null);
        mListView.setAdapter(listAdapter);
    }

    @Override
    public void onRefresh() {
        onDeleteSuccess();

    }

    /**
     * Clears the swipe spinner only when it is running.
     */
    private void hideRefreshing() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Runs only outside assistant mode, and only when the last opened item has type 3, 5, 7, 10 or
     * 11. Every cached item whose bid matches the event id is marked read and sent to markDone.
     * The cached map is then shown again with null tips and remarks.
     */
    public void onEventMainThread(EventWorkbenchRead eventWorkbenchRead) {
        if (viewType != 4) {
            boolean changed = false;
            if (selectedDetail.getWorkbenchType() == 3 || selectedDetail.getWorkbenchType() == 7
                    || selectedDetail.getWorkbenchType() == 10 || selectedDetail.getWorkbenchType() == 11 || selectedDetail.getWorkbenchType() == 5) {
                Iterator<Map.Entry<Long, ArrayList<WorkbenchDetailVo>>> it = workbenchDetails.entrySet().iterator();
                while (it.hasNext()) {
                    ArrayList<WorkbenchDetailVo> details = it.next().getValue();
                    for (WorkbenchDetailVo workbenchDetailVo : details) {
                        if (workbenchDetailVo.getBid() == eventWorkbenchRead.getId()) {
                            workbenchDetailVo.setReadStatus(1);
                            workbenchDetailVo.setUpdateStatus(0);
                            presenter.markDone(workbenchDetailVo);
                            changed = true;
                        }
                    }
                }
            }
            if (changed) {
                showWorkbench(workbenchDetails, null, null);
            }
        }


    }

    /**
     * Reloads the calendar range; in modes 2 and 4 reloadCurrentRange returns without loading.
     */
    public void onEventMainThread(EventEntryForegroundNotSave event) {
        reloadCurrentRange();
    }

    /**********助理视图切换******************/
    public void switchToAssistantView() {
        // Clears the team selection through the host before loading, so refreshByType works with
        // the team mode the host reports afterwards.
        viewType = 4;
        callback.onTeamCleared();
        setCalendarVisible(false);
        updateWeekTitle();
        updateTodayButton();
        SharedPrefs.getInstance().putInt("workbench_calendar_type", 4);
        if (listAdapter != null) {
            listAdapter.clearItems();
        }
        refreshByType(false, callback.getTeamMode());
        callback.updateSwitchType(true, com.belrebex.ysx.R.string.wb_view_assistant);
        setListTopMargin(false);
    }

    /**
     * 设置列表的上边距
     *
     * @param isTopNeed
     */
    private void setListTopMargin(boolean isTopNeed) {
        // Calendar modes get a 10dp gap below the calendar, and list modes start at the top with
        // no margin.
        int marginTop = isTopNeed ? AppUtils.dipToPxAppInt(10) : 0;
        ((LinearLayout.LayoutParams) mRefreshLayout.getLayoutParams()).setMargins(0, marginTop, 0, 0);
    }


    /**
     * Uses the current-week string when the week object holds today's week, and the general string
     * otherwise; both receive the year and week number.
     */
    private void updateWeekTitle() {
        String weekDesc = workbenchWeek.isCurrentWeek() ? getString(com.belrebex.ysx.R.string.wb_week_des_1, workbenchWeek.getYear(), workbenchWeek.getWeekOfYear())
                : getString(com.belrebex.ysx.R.string.wb_week_des, workbenchWeek.getYear(), workbenchWeek.getWeekOfYear());
        txtWeekDes.setText(weekDesc);
    }

    /**
     * Calendar modes show the header and pager and hide the week title bar; list modes do the
     * reverse.
     */
    private void setCalendarVisible(boolean calendarVisible) {
        if (calendarVisible) {
            mCalendarHeaderView.setVisibility(View.VISIBLE);
            mCalendarContentLayout.setVisibility(View.VISIBLE);
            mLlListTitle.setVisibility(View.GONE);
        } else {
            mCalendarHeaderView.setVisibility(View.GONE);
            mCalendarContentLayout.setVisibility(View.GONE);
            mLlListTitle.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Moves the shared week object one week back or forward and then reloads. Mode 4 reloads by
     * team mode, mode 2 reloads the week and updates the title, and other modes only update the
     * labels.
     */
    @OnClick({R.id.btn_pre_week, R.id.btn_next_week})
    void navigateWeekClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pre_week:
                workbenchWeek.previousWeek();
                OfficeEvents.onEvent(ClickEvents.PREVIOUS_WEEK_CLICK);
                break;
            case R.id.btn_next_week:
                workbenchWeek.nextWeek();
                OfficeEvents.onEvent(ClickEvents.NEXT_WEEK_CLICK);
                break;
        }
        updateWeekTitle();

        if (viewType == 4) {
            refreshByType(false, callback.getTeamMode());
        } else if (viewType == 2) {
            loadWeekRange(false);
            callback.setTitle(workbenchWeek.getTitleDesc());
        }
        updateTodayButton();
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Team mode 1 loads the week for the user, mode 2 loads the team's week, and mode 3 loads the
     * selected member's assistant week. Modes 2 and 3 do nothing without a team, and other values
     * load nothing.
     */
    public void refreshByType(boolean showLoading, int type) {
        if (type == 1) {
            loadWeekRange(showLoading);
        } else if (type == 2) {
            loadUserRange(showLoading);
        } else if (type == 3) {
            loadAssistantRange();
        }
    }

    /**
     * 加载某周数据
     *
     * @param showLoading
     */
    private void loadWeekRange(boolean showLoading) {
        // Records the bounds so refreshListView and the permission callback see the same range.
        // reloadWorkbench is passed true when a loading indicator is wanted.
        rangeStart = workbenchWeek.getStartTime();
        rangeEnd = workbenchWeek.getEndTime();
        if (showLoading) {
            presenter.reloadWorkbench(rangeStart, rangeEnd, true);
        } else {
            presenter.loadWorkbench(rangeStart, rangeEnd);
        }
    }

    /**
     * 加载用户某周数据
     *
     * @param showLoading
     */
    private void loadUserRange(boolean showLoading) {
        // Unlike loadWeekRange, this does not update rangeStart and rangeEnd.
        if (!callback.isNoTeam()) {
            if (showLoading) {
                presenter.reloadMemberWorkbench(callback.getTeamId(), workbenchWeek.getStartTime(), workbenchWeek.getEndTime());
            } else {
                presenter.loadMemberWorkbench(callback.getTeamId(), workbenchWeek.getStartTime(), workbenchWeek.getEndTime());
            }
        }

    }

    /**
     * 加载助理某周数据
     */
    private void loadAssistantRange() {
        // Loads the week for the selected member; skipped when the host reports no team.
        if (!callback.isNoTeam()) {
            presenter.loadAssistantWorkbench(callback.getTeamId(), callback.getSelectedMemberUid(), workbenchWeek.getStartTime(),
                    workbenchWeek.getEndTime());
        }

    }


    @Override
    public void onWorkbenchDetail(WorkbenchDetailVo vo) {
        // Called by the week-list and schedule adapters. The item's remind time is passed on so
        // openDetail uses it instead of the selected date when it is positive.
        selectedDetail = vo;
        openDetail(vo.getRemindTime());
    }
}

/*
 * Hosts the schedule screen: a pager of four child fragments (workbench calendar, meetings,
 * reminds, notices) under a shared title bar with a team switcher, a view-type switcher, a weather
 * label and an add button. The workbench child drives most of the title state through the
 * WorkbenchCallback methods implemented here. In turn it reads back teamMode, selectedMemberUid
 * and the team that this fragment keeps. Team data is read from DataManagerHub on create, on
 * EventBus team events and in onTeamChanged. After the view is built, a granted location
 * permission leads to a forecast fetch whose results are cached per day and shown for the
 * workbench's title date.
 */
package com.belrebex.qoffice.biz.workbench.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.LongSparseArray;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.RegionCode;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.ActionPopup;
import com.belrebex.base.core.widget.NoScrollViewPager;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.eventbus.EventGetTeamDetail;
import com.belrebex.core.eventbus.EventModifyTeam;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.navigation.LocationHelper;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.main.adapter.SdContainerAdapter;
import com.belrebex.qoffice.biz.workbench.main.view.FloatActionLayout;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamMemberDetailVo;
import com.belrebex.uban.R;
import com.belrebex.uban.ServerUrls;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements ActivityResultListener so results reach all pages, and WorkbenchCallback so the
 * workbench child can update the shared title bar.
 */
public class SdContainerFragment extends BaseFragment implements AppBaseActivity.ActivityResultListener, WorkbenchCallback {

    @BindView(R.id.txt_wb_title)
    TextView mTxtWbTitle;
    @BindView(R.id.vp_container)
    NoScrollViewPager mViewPager;
    @BindView(R.id.fi_expand)
    FontIcon fiExpand;
    @BindView(R.id.tv_switch_type)
    TextView mTvSwitchType;
    @BindView(R.id.view_divider)
    View mDivider;
    @BindView(R.id.back)
    View mBack;
    @BindView(R.id.view_switch)
    View mSwitch;
    @BindView(R.id.txt_create_team)
    TextView txtCreateTeam;
    @BindView(R.id.tab_layout_schedule)
    TabLayout mTabLayout;
    @BindView(R.id.tv_weather)
    TextView mTvWeather;
    @BindView(R.id.fab_add)
    FloatingActionButton mFabAdd;
    @BindView(R.id.fi_today)
    FontIcon fiToday;
    /**
     * Current team detail; null means the user has no team, which sends teamMode back to 1 and
     * hides fiExpand.
     */
    private TeamMemberDetailVo team;
    /**
     * Index of the selected pager page, changed only in onPageSelected; page 0 is the workbench
     * and gates the today button and the weather label.
     */
    private int currentPage = 0;
    /**
     * Children are kept as fields so callbacks and activity results can reach them; after a
     * restore they are found again in the child FragmentManager instead of being recreated.
     */
    private WorkbenchFragment workbenchFragment = null;
    private MeetingListFragment meetingFragment = null;
    private RemindListFragment remindFragment = null;
    private NoticeListFragment noticeFragment = null;

    private ActionPopup teamPopup;
    private ActionPopup calendarPopup;
    //1 全体 2 团队 3 成员
    private int teamMode = 1;
    //1 日 2 周 3 月
    private int viewMode = 1;
    /**
     * Uid of the member picked in the team popup, used while teamMode is 3 and to mark that row
     * again when the popup reopens.
     */
    private String selectedMemberUid;
    /**
     * Member name shown as the title in mode 3, so updateTitleText can put it back; while it is
     * empty, mode 3 leaves the title as it was.
     */
    private String customTitle;
    private SdContainerAdapter adapter;
    /**
     * Forecasts keyed by a millisecond timestamp per day, filled by cacheWeatherForecast and read
     * by updateWeather.
     */
    private LongSparseArray<LocalDayWeatherForecast> weatherByDate = new LongSparseArray<>();

    /**
     * Must be set before the view is created; when true and the host is not MainActivity, the back
     * view is shown.
     */
    private boolean showBack;
    /**
     * Optional layout read from the arguments under "float_layout"; without it, showAddPopup falls
     * back to the option dialog.
     */
    private FloatActionLayout floatActionLayout;

    private FragmentManager fragmentManager;

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
    }

    public static SdContainerFragment newInstance() {
        return new SdContainerFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so team events are received for the whole
        // fragment lifetime.
        EventBus.getDefault().register(this);

        // Read before the view exists so that updateTeamMode in onCreateView already sees it.
        team = DataManagerHub.getInstance().getTeamMemberDetailProvider().getMemberDetail();
        floatActionLayout = (FloatActionLayout) IntentWrapper.getExtra(getArguments(), "float_layout");
    }

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (showBack && !(getActivity()instanceof MainActivity)) {
            mBack.setVisibility(View.VISIBLE);

            mBack.setOnClickListener(v -> onBackClick(v));
        }

        // Picks mode 1 or 2 from whether a team exists and shows fiExpand only when there is a
        // team.
        updateTeamMode();

        // On restore, the child manager already holds the old pages; reusing them avoids duplicate
        // pages. The workbench gets its callback again because a recreated instance does not carry
        // that field over.
        if (savedInstanceState != null) {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof WorkbenchFragment) {
                    workbenchFragment = (WorkbenchFragment) fragment;
                    workbenchFragment.setCallback(this);
                } else if (fragment instanceof MeetingListFragment) {
                    meetingFragment = (MeetingListFragment) fragment;
                } else if (fragment instanceof RemindListFragment) {
                    remindFragment = (RemindListFragment) fragment;
                } else if (fragment instanceof NoticeListFragment) {
                    noticeFragment = (NoticeListFragment) fragment;
                }
            }
        }

        // Must run after the restore loop so that only missing children are created.
        setupViewPager();

        // This also shows any cached weather at once, before the async fetch completes.
        requestLocationPermission();

        return view;
    }

    private void onBackClick(View v) {
        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Popups are closed on pause so they do not stay over a screen that is no longer in front.
        dismissTeamPopup();
        dismissCalendarPopup();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setupViewPager() {
        // A limit of 4 keeps every page alive, so switching tabs does not destroy a page fragment.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setupWithViewPager(mViewPager);

        // The order in this list sets the page indices: 0 workbench, 1 meetings, 2 reminds, 3
        // notices, matching the branches in onPageChanged.
        List<Fragment> fragments = new ArrayList<>();
        if (workbenchFragment == null) {
            workbenchFragment = WorkbenchFragment.newInstance();
            workbenchFragment.setCallback(this);
        }
        fragments.add(workbenchFragment);

        if (meetingFragment == null) {
            meetingFragment = MeetingListFragment.newInstance();
        }
        fragments.add(meetingFragment);

        if (remindFragment == null) {
            remindFragment = RemindListFragment.newInstance();
        }
        fragments.add(remindFragment);

        if (noticeFragment == null) {
            noticeFragment = NoticeListFragment.newInstance();
        }
        fragments.add(noticeFragment);

        // The child manager is used because the pages are nested inside this fragment.
        fragmentManager = getChildFragmentManager();
        adapter = new SdContainerAdapter(fragmentManager, fragments);

        mViewPager.setAdapter(adapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                onPageChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Page 0 restores the workbench title, switcher, weather and add-button state; the other pages
     * hide the workbench controls and show a fixed title. Example: selecting page 2 hides fiToday,
     * mSwitch, txtCreateTeam and the weather, shows the add button and sets the remind title.
     */
    private void onPageChanged() {
        if (currentPage == 0) {
            //日程
            workbenchFragment.updateTodayButton();
            mSwitch.setVisibility(View.VISIBLE);
            mTvWeather.setVisibility(View.VISIBLE);

            // setTitle also hides fiExpand and refreshes the weather for the workbench's date.
            setTitle(workbenchFragment.getTitleText());
            updateCreateTeamButton();
        } else {
            // Shown by default for the list pages; only the page 4 branch hides it again.
            mFabAdd.setVisibility(View.VISIBLE);
            fiToday.setVisibility(View.GONE);
            mSwitch.setVisibility(View.GONE);
            txtCreateTeam.setVisibility(View.GONE);
            mTvWeather.setVisibility(View.GONE);

            if (currentPage == 1) {
                //会议
                mTxtWbTitle.setText(com.belrebex.ysx.R.string.schedule_meeting);

                OfficeEvents.onEvent(ClickEvents.scheduleMeetingTabClick);
            } else if (currentPage == 2) {
                //提醒
                mTxtWbTitle.setText(com.belrebex.ysx.R.string.schedule_remind);

                OfficeEvents.onEvent(ClickEvents.scheduleRemindTabClick);
            } else if (currentPage == 3) {
                //通知
                mTxtWbTitle.setText(com.belrebex.ysx.R.string.schedule_notice);

                OfficeEvents.onEvent(ClickEvents.scheduleInformTabClick);
            } else if (currentPage == 4) {
                //行程
                mTxtWbTitle.setText(com.belrebex.ysx.R.string.schedule_travel);

                mFabAdd.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only modes 1 and 2 are chosen here, so a member mode 3 picked from the popup is replaced
     * whenever this runs.
     */
    private void updateTeamMode() {
        if (team == null) {
            teamMode = 1;
            fiExpand.setVisibility(View.GONE);
        } else {
            teamMode = 2;
            fiExpand.setVisibility(View.VISIBLE);
        }
    }

    private void dismissTeamPopup() {
        if (teamPopup != null && teamPopup.isShowing()) {
            teamPopup.dismiss();
        }
    }

    private void setTabVisibility(int visibility) {
        mTabLayout.setVisibility(visibility);
        mDivider.setVisibility(visibility);
    }

    @Override
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    /**
     * Called by the workbench: noScroll toggles pager swiping, and a resId of -1 keeps the current
     * switch label.
     */
    @Override
    public void updateSwitchType(boolean noScroll, int resId) {
        mViewPager.setNoScroll(noScroll);
        if (resId != -1) {
            mTvSwitchType.setText(resId);
        }
    }

    /**
     * Mode 1 shows the assistant label without a team and the all-schedule label with one. Mode 2
     * shows the team name. Mode 3 shows customTitle only when it is non-empty; otherwise the title
     * and fiExpand stay unchanged.
     */
    private void updateTitleText() {
        if (teamMode == 1) {
            //全体
            if (team == null) {
                mTxtWbTitle.setText(getString(com.belrebex.ysx.R.string.wb_view_assistant));
                fiExpand.setVisibility(View.GONE);
            } else {
                mTxtWbTitle.setText(getString(com.belrebex.ysx.R.string.wb_all_schedule));
                fiExpand.setVisibility(View.VISIBLE);
            }
        } else if (teamMode == 2) {
            //团队
            mTxtWbTitle.setText(team.getTeamName());
            fiExpand.setVisibility(View.VISIBLE);
        } else {
            //成员
            if (!TextUtils.isEmpty(customTitle)) {
                mTxtWbTitle.setText(customTitle);
                fiExpand.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public TeamMemberDetailVo getTeamDetail() {
        return team;
    }

    @Override
    public boolean isNoTeam() {
        return team == null;
    }

    /**
     * Returns 0 as the no-team value.
     */
    @Override
    public long getTeamId() {
        if (team != null) {
            return team.getTeamId();
        }
        return 0;
    }

    /**
     * Any title set this way hides fiExpand, so the team chooser arrow only returns through
     * updateTitleText.
     */
    @Override
    public void setTitle(String title) {
        mTxtWbTitle.setText(title);
        fiExpand.setVisibility(View.GONE);

        updateWeather();
    }

    @Override
    public int getTeamMode() {
        return teamMode;
    }

    /**
     * Every page receives each result, so each page must check the request code itself; the
     * children are set once onCreateView has run.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        workbenchFragment.onActivityResult(requestCode, resultCode, data);
        meetingFragment.onActivityResult(requestCode, resultCode, data);
        remindFragment.onActivityResult(requestCode, resultCode, data);
        noticeFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The team is read again from the shared menu data. updateTeamMode runs before the title
     * update, so if the team is now null the mode falls back to 1 and the title matches it.
     */
    @Override
    public void onTeamChanged() {
        team = DataManagerHub.getInstance().getTeamMemberDetailProvider().getMemberDetail();
        updateTeamMode();

        // Create-team and add-button visibility depend on whether the team is null and on whether
        // the workbench is in list view.
        updateCreateTeamButton();

        updateTitleText();

        updateTeamMode();
        // false is passed here, while the member branch of the team popup passes true.
        workbenchFragment.refreshByType(false, teamMode);
    }

    @Override
    public String getSelectedMemberUid() {
        return selectedMemberUid;
    }

    /**
     * Ignored away from page 0, so the list pages keep fiToday hidden as onPageChanged left it.
     */
    @Override
    public void setTodayVisibility(int visibility) {
        if (currentPage == 0) {
            fiToday.setVisibility(visibility);
        }
    }

    /**
     * Leaves member mode: it returns to team mode when a team exists and to the all mode
     * otherwise, then hides the tabs and the divider.
     */
    @Override
    public void onTeamCleared() {
        if (team != null) {
            teamMode = 2;
        } else {
            teamMode = 1;
        }
        updateTitleText();

        updateCreateTeamButton();

        setTabVisibility(View.GONE);
    }

    //视图类型 4 为列表
    private void updateCreateTeamButton() {
        // txtCreateTeam is hidden in every branch; the add button is hidden only in list view when
        // there is no team.
        if (workbenchFragment.getViewType() == 4) {
            if (team == null) {
                txtCreateTeam.setVisibility(View.GONE);
                mFabAdd.setVisibility(View.GONE);
            } else {
                txtCreateTeam.setVisibility(View.GONE);
                mFabAdd.setVisibility(View.VISIBLE);
            }
        } else {
            txtCreateTeam.setVisibility(View.GONE);
            mFabAdd.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.fi_today)
    public void setBackToToday() {
        workbenchFragment.switchToToday();
    }

    @OnClick(R.id.back)
    public void goBack(View view) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    /**
     * Opens only in list view (type 4) with a team. Rows are 0 all schedules, 1 team, an optional
     * edit-members row, then one row per member. Example: a creator on an enabled platform with
     * members A and B gets 0 all, 1 team, 2 edit, 3 A, 4 B.
     */
    @OnClick(R.id.txt_wb_title)
    void showTeamPop(View view) {
        if (workbenchFragment.getViewType() != 4 || team == null) {
            return;
        }

        final List<ActionPopup.ActionItem> list = new ArrayList<>();

        list.add(new ActionPopup.ActionItem(getString(com.belrebex.ysx.R.string.icon_font_quanbu), getString(com.belrebex.ysx.R.string.wb_all_schedule)));
        list.add(new ActionPopup.ActionItem(getString(com.belrebex.ysx.R.string.icon_font_bumen), team.getTeamName()));

        // The edit row is offered only on certain platform types and organisations, and then only
        // to the team's creator.
        boolean enable = false;
        if (ServerUrls.platformType == RegionCode.HUNAN.getCode() ||
                (ServerUrls.platformType == RegionCode.CAIYUN.getCode() && AccountManager.getInstance().getCurrentOrgId() != 5717118013L)) {
            enable = true;
        }
        if (enable && AccountManager.getInstance().getUserId().equals(team.getCreator().getUid())) {
            list.add(new ActionPopup.ActionItem(getString(com.belrebex.ysx.R.string.icon_font_gongzuobianji), getString(com.belrebex.ysx.R.string.wb_edit_members)));
        }

        for (MemberVo vo : team.getMembers()) {
            // Member rows hold the uid in iconText, which the click handler reads back as the
            // selected uid.
            list.add(new ActionPopup.ActionItem(vo.getUid(), vo.getName(), vo.getName()));
        }

        teamPopup = new ActionPopup(getActivity(), list);
        teamPopup.setItemClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tag holds the index of the clicked row in list.
                int position = (Integer) v.getTag();
                if (position == 0) {
                    teamMode = 1;
                    updateTitleText();
                    workbenchFragment.refreshByType(false, teamMode);

                    OfficeEvents.onEvent(ClickEvents.workbenchAssistantviewMyallscheduleClick);
                } else if (position == 1) {
                    teamMode = 2;
                    updateTitleText();
                    workbenchFragment.refreshByType(false, teamMode);

                    OfficeEvents.onEvent(ClickEvents.workbenchAssistantviewTeamscheduleClick);
                } else {
                    ActionPopup.ActionItem item = list.get(position);
                    String uid = item.iconText;

                    // The edit row is recognised by its icon text and changes no mode here; the
                    // popup is simply closed.
                    if (!uid.equals(getString(com.belrebex.ysx.R.string.icon_font_gongzuobianji))) {
                        teamMode = 3;
                        selectedMemberUid = uid;
                        mTxtWbTitle.setText(item.content);
                        customTitle = item.content;

                        // true marks a member refresh, while the all and team rows pass false.
                        workbenchFragment.refreshByType(true, teamMode);

                        OfficeEvents.onEvent(ClickEvents.workbenchAssistanceviewTeammatescheduleClick);
                    }
                }

                dismissTeamPopup();
            }
        });

        // Marks the row that matches the current mode; in member mode the row whose iconText
        // equals selectedMemberUid is marked.
        if (teamMode == 1) {
            teamPopup.setSelectedIndex(0);
        } else if (teamMode == 2) {
            teamPopup.setSelectedIndex(1);
        } else if (!TextUtils.isEmpty(selectedMemberUid)) {
            for (int i = 2; i < list.size(); i++) {
                ActionPopup.ActionItem item = list.get(i);
                if (item.iconText.equals(selectedMemberUid)) {
                    teamPopup.setSelectedIndex(i);
                }
            }
        }

        teamPopup.showAtRight(view, (AppBaseActivity) getActivity());
    }

    /**
     * Acts only when no team was known yet; in list view it runs the full onTeamChanged refresh,
     * otherwise it only updates the mode.
     */
    public void onEventMainThread(EventGetTeamDetail eventGetTeamDetail) {
        if (team == null) {
            team = DataManagerHub.getInstance().getTeamMemberDetailProvider().getMemberDetail();
            updateTeamMode();

            if (workbenchFragment.getViewType() == 4) {
                onTeamChanged();
            }
        }
    }

    /**
     * Only the stored team and mode are refreshed; the title and the workbench are not redrawn
     * here.
     */
    public void onEventMainThread(EventModifyTeam eventModifyTeam) {
        team = DataManagerHub.getInstance().getTeamMemberDetailProvider().getMemberDetail();
        updateTeamMode();
    }

    @OnClick(R.id.tv_switch_type)
    void switchCalendarType(View view) {
        showCalendarTypePopup(view);

        OfficeEvents.onEvent(ClickEvents.workbenchSwitchbuttonClick);
    }

    /**
     * Built once and then reused; each time only the marked row is refreshed from the view type (1
     * day, 2 week, 3 month). With view type 4 no row is marked.
     */
    private void showCalendarTypePopup(View anchorView) {
        if (calendarPopup == null) {
            List<ActionPopup.ActionItem> list = new ArrayList<>();
            list.add(new ActionPopup.ActionItem(getString(com.belrebex.ysx.R.string.icon_font_tongjishitu), getString(com.belrebex.ysx.R.string.wb_view_day)));
            list.add(new ActionPopup.ActionItem(getString(com.belrebex.ysx.R.string.icon_font_zhoushitu), getString(com.belrebex.ysx.R.string.wb_view_week)));
            list.add(new ActionPopup.ActionItem(getString(com.belrebex.ysx.R.string.icon_font_yueshitu), getString(com.belrebex.ysx.R.string.wb_view_month)));

            calendarPopup = new ActionPopup(getActivity(), list, v -> onViewTypeSelected(list, v));
        }

        int viewType = workbenchFragment.getViewType();
        if (viewType == 1) {
            calendarPopup.setSelectedIndex(0);
        } else if (viewType == 2) {
            calendarPopup.setSelectedIndex(1);
        } else if (viewType == 3) {
            calendarPopup.setSelectedIndex(2);
        }

        // Shown 8dp below the anchor, converted to pixels for the current screen.
        calendarPopup.showWithOffset(anchorView, 0, AppUtils.dpToPx(getActivity(), 8.0F), (AppBaseActivity) getActivity());
    }

    /**
     * Matches the row by its title rather than its index; picking the type already shown returns
     * after closing the popup. todayVis is read before the switch so that the day and month
     * branches can restore the today button.
     */
    private void onViewTypeSelected(List<ActionPopup.ActionItem> list, View v) {
        int viewType = workbenchFragment.getViewType();
        mTvWeather.setVisibility(View.VISIBLE);
        int todayVis = workbenchFragment.getTodayButtonVisibility();
        int position = (Integer) v.getTag();
        String title = list.get(position).content;

        dismissCalendarPopup();

        if (title.equals(getString(com.belrebex.ysx.R.string.wb_view_day))) {
            if (viewType == 1) {
                return;
            }

            setTabVisibility(View.VISIBLE);
            workbenchFragment.switchToDayView(true);
            setTitle(workbenchFragment.getTitleText());
            updateCreateTeamButton();
            setTodayVisibility(todayVis);

            setViewMode(1);

            OfficeEvents.onEvent(ClickEvents.workbenchSwitchDayviewClick);
        } else if (title.equals(getString(com.belrebex.ysx.R.string.wb_view_week))) {
            if (viewType == 2) {
                return;
            }

            setTabVisibility(View.VISIBLE);
            // Unlike the day and month branches, the week branch skips setTitle and the today
            // button.
            workbenchFragment.switchToWeekView();
            updateCreateTeamButton();

            setViewMode(2);

            OfficeEvents.onEvent(ClickEvents.workbenchSwitchWeekviewClick);
        } else if (title.equals(getString(com.belrebex.ysx.R.string.wb_view_month))) {
            if (viewType == 3) {
                return;
            }

            setTabVisibility(View.VISIBLE);
            workbenchFragment.switchToMonthView(true);
            setTitle(workbenchFragment.getTitleText());
            updateCreateTeamButton();
            setTodayVisibility(todayVis);

            setViewMode(3);

            OfficeEvents.onEvent(ClickEvents.workbenchSwitchMonthviewClick);
        }
    }

    private void dismissCalendarPopup() {
        if (calendarPopup != null && calendarPopup.isShowing()) {
            calendarPopup.dismiss();
        }
    }

    @OnClick({R.id.fab_add})
    public void add() {
        showAddPopup();
    }

    /**
     * With a float layout, this installs the item and visibility listeners on it; the status bar
     * is darkened while the layout is shown and restored when it is hidden.
     */
    public void showAddPopup() {
        if (floatActionLayout == null) {
            showAddDialog();
            return;
        }

        floatActionLayout.setListeners((view, position) -> onAddItemSelected(view, position), new FloatActionLayout.VisibilityListener() {
            @Override
            public void onShow() {
                AppUtils.applyStatusBarStyle(getActivity(), getResources().getColor(com.belrebex.ysx.R.color.c_black_30));
            }

            @Override
            public void onHide() {
                AppUtils.applyStatusBarStyle(getActivity(), getResources().getColor(com.belrebex.ysx.R.color.title_background));
            }
        });
    }

    /**
     * Maps the item index to an add action: 0 meeting, 1 memo, 2 team remind, anything else
     * calendar; the workbench then handles that action.
     */
    private void onAddItemSelected(View v, int which) {
        int resId;
        if (which == 0) {
            resId = com.belrebex.ysx.R.string.add_meeting;

            OfficeEvents.onEvent(ClickEvents.scheduleNewSelectMeetingClick);
        } else if (which == 1) {
            resId = com.belrebex.ysx.R.string.add_memo;

            OfficeEvents.onEvent(ClickEvents.scheduleNewSelectRemindClick);
        } else if (which == 2) {
            resId = com.belrebex.ysx.R.string.add_team_remind;

            OfficeEvents.onEvent(ClickEvents.scheduleNewSelectInformClick);
        } else {
            resId = com.belrebex.ysx.R.string.add_calendar;

            OfficeEvents.onEvent(ClickEvents.scheduleNewSelectScheduleClick);
        }
        workbenchFragment.onAddMenuClick(resId);
    }

    @Override
    public void showAddDialog() {
        final OptionListDialog optionListDialog = new OptionListDialog(getContext(), getResources().getStringArray(com.belrebex.ysx.R.array.add_schedules));
        optionListDialog.setOnItemClickListener((parent, view, position, id) -> onAddDialogItemSelected(optionListDialog, parent, view, position, id));
        optionListDialog.show();
    }

    /**
     * Uses the same mapping as onAddItemSelected, applied to the dialog's list position after the
     * dialog is dismissed.
     */
    private void onAddDialogItemSelected(OptionListDialog optionListDialog, AdapterView parent, View view, int position, long id) {
        optionListDialog.dismiss();
        int resId;
        if (position == 0) {
            resId = com.belrebex.ysx.R.string.add_meeting;

            OfficeEvents.onEvent(ClickEvents.scheduleNewSelectMeetingClick);
        } else if (position == 1) {
            resId = com.belrebex.ysx.R.string.add_memo;

            OfficeEvents.onEvent(ClickEvents.scheduleNewSelectRemindClick);
        } else if (position == 2) {
            resId = com.belrebex.ysx.R.string.add_team_remind;

            OfficeEvents.onEvent(ClickEvents.scheduleNewSelectInformClick);
        } else {
            resId = com.belrebex.ysx.R.string.add_calendar;

            OfficeEvents.onEvent(ClickEvents.scheduleNewSelectScheduleClick);
        }
        workbenchFragment.onAddMenuClick(resId);
    }

    /**
     * The chain requests both location permissions, continues only if they are granted, observes
     * the location, fetches forecasts for it and caches them on the main thread. If permission is
     * denied, no weather is loaded; the subscription is held in disposables.
     */
    public void requestLocationPermission() {
        updateWeather();

        disposables.add(new RxPermissions(getActivity()).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).filter(granted -> granted).flatMap(granted -> LocationHelper.observeLocation(getActivity())).flatMap(params -> WorkbenchUtils.fetchWeatherForecast(getContext(), params)).compose(RxTransformers.ioToMainDelayErrorNoMap()).subscribe(forecasts -> cacheWeatherForecast(forecasts)));
    }

    /**
     * A null or empty list keeps the old cache. Otherwise keys start at today and step one day at
     * a time: three forecasts give today, today plus 1 day and today plus 2 days.
     */
    private void cacheWeatherForecast(List<LocalDayWeatherForecast> forecasts) {
        if (!CollectionUtils.isEmpty(forecasts)) {
            weatherByDate.clear();

            Calendar calendar = DateTimeUtils.today();
            for (LocalDayWeatherForecast forecast : forecasts) {
                weatherByDate.put(calendar.getTimeInMillis(), forecast);

                calendar.add(Calendar.DATE, 1);
            }

            updateWeather();
        }
    }

    /**
     * Finds the forecast for the day shown in the workbench title, or for the current time when
     * the title has no date. The label is cleared when nothing matches and is shown only on page 0
     * outside list view.
     */
    private void updateWeather() {
        Calendar cal = workbenchFragment.getTitleDate();

        if (cal == null) {
            cal = DateTimeUtils.getCalendar();
        }

        // Reduced to the start of the day so that any time of that day gives the same lookup key.
        long date = DateTimeUtils.getDayStart(cal.getTimeInMillis());

        LocalDayWeatherForecast forecast = weatherByDate.get(date);

        String weatherText;
        if (forecast != null) {
            // Example layout: day weather, a space, then night/day temperature with a degree sign.
            weatherText = forecast.getDayWeather() + " " + forecast.getNightTemp() + "/" + forecast.getDayTemp() + "°";
            mTvWeather.setText(weatherText);
        } else {
            mTvWeather.setText("");
        }

        if (currentPage == 0 && workbenchFragment.getViewType() != 4) {
            mTvWeather.setVisibility(View.VISIBLE);
        } else {
            mTvWeather.setVisibility(View.GONE);
        }
    }
}

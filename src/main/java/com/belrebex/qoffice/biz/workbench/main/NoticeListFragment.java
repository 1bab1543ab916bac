/*
 * Shows a refreshable schedule list through ScheduleListPresenter and NoticeListAdapter, starting
 * with the month's schedules. The adapter calls back through WorkbenchRangeListener to load
 * another range, whose results showSchedulesAt appends and whose id it remembers in pendingId.
 * That id decides how an EventUpdateSchedule reload is done: a grouped reload for the remembered
 * id, or the month list when none is pending.
 */
package com.belrebex.qoffice.biz.workbench.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.eventbus.EventUpdateSchedule;
import com.belrebex.core.eventbus.EventWorkbenchRead;
import com.belrebex.qoffice.biz.workbench.main.adapter.NoticeListAdapter;
import com.belrebex.qoffice.biz.workbench.main.reminder.ScheduleListPresenter;
import com.belrebex.qoffice.biz.workbench.main.reminder.ScheduleListView;
import com.belrebex.qoffice.biz.workbench.model.main.ScheduleListVo;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NoticeListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ScheduleListView, WorkbenchRangeListener {

    @BindView(R.id.rv_notice_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.srl_notice)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * -1 means no appended range is pending. showSchedulesAt sets it and showSchedules resets it.
     */
    private long pendingId = -1;
    private NoticeListAdapter adapter;

    @Override
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    public static NoticeListFragment newInstance() {
        return new NoticeListFragment();
    }

    public ScheduleListPresenter buildPresenter() {
        return new ScheduleListPresenter();
    }

    /**
     * Registers for events, wires the adapter and the refresh layout, and loads the month with
     * refresh off. The registration is paired with the unregister in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
        adapter = new NoticeListAdapter(getActivity(), new ArrayList<>());
        // The adapter reports range requests back to onRangeChanged.
        adapter.setListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.c_brand, com.belrebex.base.R.color.c_brand1);
        ((ScheduleListPresenter) getPresenter()).loadMonthSchedules(false);
        return rootView;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_notice_list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A full list replaces the adapter items and clears any pending id, so later update events
     * reload the month.
     */
    @Override
    public void showSchedules(List<ScheduleListVo> schedules) {
        pendingId = -1;
        hideRefreshing();
        adapter.setItems(schedules);
    }

    /**
     * Replaces the items but keeps pendingId, so repeated update events keep reloading the same
     * groups.
     */
    @Override
    public void showGroupedSchedules(List<ScheduleListVo> schedules) {
        hideRefreshing();
        adapter.setItems(schedules);
    }

    /**
     * Appends rather than replaces. An empty result still adds one item of type 4 that carries the
     * requested id as its data, so the range still shows up in the list.
     */
    @Override
    public void showSchedulesAt(List<ScheduleListVo> schedules, long id) {
        this.pendingId = id;
        if (CollectionUtils.isEmpty(schedules)) {
            ScheduleListVo emptyVo = new ScheduleListVo();
            emptyVo.setType(4);
            emptyVo.setData(id);
            adapter.addItem(emptyVo);
        } else {
            adapter.addItems(schedules);
        }
    }

    /**
     * Passes the adapter's range straight to loadSchedules and logs the click event.
     */
    @Override
    public void onRangeChanged(long start, long end) {
        ((ScheduleListPresenter) getPresenter()).loadSchedules(start, end);
        OfficeEvents.onEvent(ClickEvents.scheduleInformLastMonthDataClick);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request 10006 reloads the month, and it does so as a refresh.
        if (resultCode == Activity.RESULT_OK &&
                requestCode == 10006) {
            ((ScheduleListPresenter) getPresenter()).loadMonthSchedules(true);
        }
    }

    /**
     * Only events whose isTarget(2) check passes trigger a reload. It loads the groups for the
     * pending id if one is set, otherwise the month without the refresh flag.
     */
    public void onEventMainThread(EventUpdateSchedule event) {
        if (event.isTarget(2)) {
            if (pendingId != -1) {
                ((ScheduleListPresenter) getPresenter()).loadScheduleGroups(pendingId);
            } else {
                ((ScheduleListPresenter) getPresenter()).loadMonthSchedules(false);
            }
        }
    }

    /**
     * Pull-to-refresh always reloads the month, regardless of any pending id.
     */
    @Override
    public void onRefresh() {
        ((ScheduleListPresenter) getPresenter()).loadMonthSchedules(true);
    }

    private void hideRefreshing() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        hideRefreshing();
    }

    public void onEventMainThread(EventWorkbenchRead event) {
        adapter.markRead(event.getId());
    }
}

/*
 * Shows a refreshable list of workbench days for a time range and type taken from its arguments,
 * loaded through WorkbenchDayPresenter. The fragment and its MeetingListAdapter share dayList,
 * which showDays refills in place before notifying the adapter. The first view creation,
 * pull-to-refresh and a matching EventUpdateSchedule all request the same range. An
 * EventWorkbenchRead marks one item read in the adapter.
 */
package com.belrebex.qoffice.biz.workbench.main;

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
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.eventbus.EventUpdateSchedule;
import com.belrebex.core.eventbus.EventWorkbenchRead;
import com.belrebex.qoffice.biz.workbench.main.adapter.MeetingListAdapter;
import com.belrebex.qoffice.biz.workbench.main.reminder.WorkbenchDayPresenter;
import com.belrebex.qoffice.biz.workbench.main.reminder.WorkbenchDayView;
import com.belrebex.qoffice.biz.workbench.model.main.WorkBenchDayVO;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MeetingListFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, WorkbenchDayView {

    @BindView(com.belrebex.base.R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.srl_meeting)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Owned here but handed to the adapter, so it must be mutated in place rather than reassigned.
     */
    private List<WorkBenchDayVO> dayList = new ArrayList<>();
    private MeetingListAdapter adapter;

    /**
     * Filled from the arguments in onCreate. newInstance sets no keys, so for that factory all
     * three read as 0.
     */
    private int type = 0;
    private long startTime;
    private long endTime;

    @Override
    public MvpPresenter createPresenter() {
        // Delegates to buildPresenter, whose WorkbenchDayPresenter return type is what makes the
        // casts in this class hold.
        return buildPresenter();
    }

    public static MeetingListFragment newInstance() {
        MeetingListFragment fragment = new MeetingListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static MeetingListFragment newInstanceWithRange(long startTime, long endTime, int roomType) {
        MeetingListFragment fragment = new MeetingListFragment();
        Bundle args = new Bundle();
        args.putLong("startTime", startTime);
        args.putLong("endTime", endTime);
        args.putInt("type", roomType);
        fragment.setArguments(args);
        return fragment;
    }

    public WorkbenchDayPresenter buildPresenter() {
        return new WorkbenchDayPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
        startTime = getArguments().getLong("startTime");
        endTime = getArguments().getLong("endTime");
    }

    /**
     * Registers for events, builds the adapter over dayList, then starts the first load with
     * refresh off. The bus registration is undone in onDestroyView, so each new view registers
     * once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
        adapter = new MeetingListAdapter(getActivity(), dayList, null, 1);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.c_brand, com.belrebex.base.R.color.c_brand1);
        ((WorkbenchDayPresenter) getPresenter()).loadDays(startTime, endTime, type, false);
        return rootView;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_meeting_list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showDays(List<WorkBenchDayVO> list) {
        // Clears the pull-to-refresh spinner, then copies the new days over the shared list. When
        // the last day has type 0 the list jumps to it; for example, five days ending in a type-0
        // day scroll to position 4.
        hideRefreshing();
        dayList.clear();
        dayList.addAll(list);
        adapter.notifyDataSetChanged();
        if (!CollectionUtils.isEmpty(dayList) && dayList.get(dayList.size() - 1).getType() == 0) {
            recyclerView.scrollToPosition(dayList.size() - 1);
        }
    }

    /**
     * Same request as the first load, but with the refresh flag set.
     */
    @Override
    public void onRefresh() {
        ((WorkbenchDayPresenter) getPresenter()).loadDays(startTime, endTime,type, true);
    }

    private void hideRefreshing() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Messages also end a running refresh, so a failed load does not leave the spinner going.
     */
    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        hideRefreshing();
    }

    /**
     * Reloads the range only for events whose isTarget(3) check passes.
     */
    public void onEventMainThread(EventUpdateSchedule event) {
        if (event.isTarget(3)) {
            ((WorkbenchDayPresenter) getPresenter()).loadDays(startTime, endTime, type, false);
        }
    }

    public void onEventMainThread(EventWorkbenchRead event) {
        adapter.markRead(event.getId());
    }
}

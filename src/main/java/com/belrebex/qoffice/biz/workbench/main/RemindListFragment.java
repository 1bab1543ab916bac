/*
 * Shows a refreshable list of workbench days loaded by WorkbenchOverviewPresenter, with no range
 * or type arguments. The fragment and RemindListAdapter share dayList, which showDays refills in
 * place. The first view creation, pull-to-refresh and a matching EventUpdateSchedule all call
 * loadDays, differing only in the refresh flag.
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
import com.belrebex.qoffice.biz.workbench.main.adapter.RemindListAdapter;
import com.belrebex.qoffice.biz.workbench.main.reminder.WorkbenchOverviewPresenter;
import com.belrebex.qoffice.biz.workbench.main.reminder.WorkbenchOverviewView;
import com.belrebex.qoffice.biz.workbench.model.main.WorkBenchDayVO;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RemindListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, WorkbenchOverviewView {

    @BindView(com.belrebex.base.R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.srl_remind)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Shared with the adapter, so it is cleared and refilled but never reassigned.
     */
    private List<WorkBenchDayVO> dayList = new ArrayList<>();
    private RemindListAdapter adapter;

    @Override
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    public static RemindListFragment newInstance() {
        return new RemindListFragment();
    }

    /**
     * Its return type is what keeps the WorkbenchOverviewPresenter casts in this class valid.
     */
    public WorkbenchOverviewPresenter buildPresenter() {
        return new WorkbenchOverviewPresenter();
    }

    /**
     * Registers on the bus, which onDestroyView undoes, then builds the adapter over dayList and
     * requests the first load without the refresh flag.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
        adapter = new RemindListAdapter(getActivity(), dayList, null, 1);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.c_brand, com.belrebex.base.R.color.c_brand1);
        ((WorkbenchOverviewPresenter) getPresenter()).loadDays(false);
        return rootView;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_remind_list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stops the spinner, refills the shared list and notifies the adapter. If the last day has
     * type 0 the list scrolls to it; for example, three days scroll to position 2, while an empty
     * list does not scroll.
     */
    @Override
    public void showDays(List<WorkBenchDayVO> list) {
        hideRefreshing();
        dayList.clear();
        dayList.addAll(list);
        adapter.notifyDataSetChanged();
        if (!CollectionUtils.isEmpty(dayList) && dayList.get(dayList.size() - 1).getType() == 0) {
            recyclerView.scrollToPosition(dayList.size() - 1);
        }
    }

    @Override
    public void onRefresh() {
        ((WorkbenchOverviewPresenter) getPresenter()).loadDays(true);
    }

    private void hideRefreshing() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Reloads without the refresh flag only for events whose isTarget(5) check passes.
     */
    public void onEventMainThread(EventUpdateSchedule event) {
        if (event.isTarget(5)) {
            ((WorkbenchOverviewPresenter) getPresenter()).loadDays(false);
        }
    }

    /**
     * Messages also stop a running refresh.
     */
    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        hideRefreshing();
    }

    /**
     * Marks the item with the event's id as read through the adapter's markRemindRead.
     */
    public void onEventMainThread(EventWorkbenchRead event) {
        adapter.markRemindRead(event.getId());
    }
}

/*
 * Lists reminds grouped by day, using RemindListAdapter in mode 2 and fed by a
 * RemindDayListPresenter. onCreate requests the day range computed from the server time. The
 * presenter answers through showDays, which appends to the shared items list, and through
 * setSelectedTime, which records a remind id. When a page started with request code 10021 returns
 * RESULT_OK, the list is emptied and reloaded, by month from the recorded id if one was set.
 * EventBus read events mark entries as read while the page is registered, from onCreate to
 * onDestroy.
 */
package com.belrebex.qoffice.biz.workbench.newremind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belrebex.base.R;
import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.eventbus.EventWorkbenchRead;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.main.adapter.RemindListAdapter;
import com.belrebex.qoffice.biz.workbench.model.main.WorkBenchDayVO;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RemindHistoryListActivity extends SwipeBackActivity implements RemindDayListView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private RemindListAdapter adapter;
    /**
     * The adapter holds this same list, so it is changed in place rather than replaced.
     */
    private List<WorkBenchDayVO> items = new ArrayList<>();
    /**
     * Stays -1 until the presenter calls setSelectedTime; onActivityResult chooses the reload call
     * by it.
     */
    private long remindId = -1;

    @Override
    public int getLayoutId() {
        return com.belrebex.uban.R.layout.activity_remind_history;
    }

    @Override
    public MvpPresenter initPresenter() {
        return createPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RemindHistoryListActivity.class);
        context.startActivity(intent);
    }

    public RemindDayListPresenter createPresenter() {
        return new RemindDayListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        adapter = new RemindListAdapter(this, items, v -> onRetryClick(v), 2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        initBack();

        // getDayBounds returns an array whose first and second values are passed to the presenter
        // in that order.
        long[] range = WorkbenchUtils.getDayBounds(AccountManager.getInstance().getServerTime());
        ((RemindDayListPresenter) getPresenter()).loadRemindDays(range[0], range[1]);
    }

    private void onRetryClick(View v) {
        ((RemindDayListPresenter) getPresenter()).loadInitialDays();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showDays(List<WorkBenchDayVO> dayVOList) {
        // Only the last item is checked. A trailing item of type 4 is removed before the new days
        // are appended, so it does not end up between the old and new entries.
        if (CollectionUtils.isNotEmpty(items)) {
            WorkBenchDayVO endVO = items.get(items.size() - 1);
            if (endVO.getType() == 4) {
                items.remove(endVO);
            }
        }
        if (CollectionUtils.isNotEmpty(dayVOList)) {
            items.addAll(dayVOList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setSelectedTime(long remindId) {
        this.remindId = remindId;
    }

    public void onEventMainThread(EventWorkbenchRead eventWorkbenchRead) {
        adapter.markRemindRead(eventWorkbenchRead.getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 10021) {
            // items is emptied here, but the adapter is notified only when showDays delivers the
            // reloaded days.
            items.clear();
            long[] range = WorkbenchUtils.getDayBounds(AccountManager.getInstance().getServerTime());
            if (remindId != -1) {
                ((RemindDayListPresenter) getPresenter()).loadMonthRemindDays(remindId, range[1]);
            } else {
                ((RemindDayListPresenter) getPresenter()).loadRemindDays(range[0], range[1]);
            }
        }
    }
}

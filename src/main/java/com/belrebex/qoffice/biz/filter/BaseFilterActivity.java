/*
 * Shows a list of filter groups in a window docked to the right edge, lets the user edit them, and
 * returns the edited list to the calling fragment. startFilterForResult puts the groups into the
 * intent under "filter". onCreate reads them back, clones them and hands the clones to
 * BaseFilterAdapter, which changes them in place as cells and dates are picked. Confirm can first
 * validate the times, then returns that same list under "result" with RESULT_OK. Back, or an empty
 * input, finishes without setting a result.
 */
package com.belrebex.qoffice.biz.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.filter.adapter.BaseFilterAdapter;
import com.belrebex.qoffice.biz.filter.model.FilterData;
import com.belrebex.qoffice.biz.meetingroom.MeetingRoomHelper;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class BaseFilterActivity extends AppBaseActivity {

    @BindView(R.id.recycler_view_filter)
    RecyclerView recyclerViewFilter;
    @BindView(R.id.cb_filter_reset)
    CustomizedButton cbFilterReset;
    @BindView(R.id.cb_filter_confirm)
    CustomizedButton cbFilterConfirm;
    /**
     * Holds the clones made in onCreate; the adapter works on these same objects, so its edits are
     * what confirm sends back.
     */
    private List<FilterData> filterDatas;
    private BaseFilterAdapter adapter;
    /**
     * Null when MeetingRoomHelper offers no check for these groups, in which case confirm skips
     * validation.
     */
    private FilterData.CheckTimeListener checkTimeListener;

    public static void startFilterForResult(Fragment fragment, List<FilterData> filterDatas, int reqCode) {
        // A null or empty list starts nothing, so the fragment gets no onActivityResult for this
        // reqCode.
        if (CollectionUtils.isEmpty(filterDatas)) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), BaseFilterActivity.class);
        IntentWrapper.putExtra(intent, "filter", filterDatas);
        fragment.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getAttributes().gravity = Gravity.RIGHT;

        // Width is 80% of the screen width, cast down to an int: a 1080-pixel-wide display gives
        // 864 pixels. Height fills the screen.
        getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.8),
                WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION);

        // Working on clone() results leaves the incoming objects untouched if the user backs out.
        // A null or empty extra ends the activity before any view setup.
        filterDatas = copyFilterData((List<FilterData>) IntentWrapper.getExtra(getIntent(), "filter"));
        if (CollectionUtils.isEmpty(filterDatas)) {
            finish();
            return;
        }
        checkTimeListener = MeetingRoomHelper.getCheckTimeListener(filterDatas);
        adapter = new BaseFilterAdapter(filterDatas, this);
        recyclerViewFilter.setLayoutManager(new LinearLayoutManager(BaseFilterActivity.this));
        recyclerViewFilter.setAdapter(adapter);

    }

    public List<FilterData> copyFilterData(List<FilterData> filterDatas) {
        if (CollectionUtils.isEmpty(filterDatas)) {
            // Returns null rather than an empty list; onCreate handles both the same way.
            return null;
        }
        List<FilterData> lists = new ArrayList<>();
        for (FilterData filterData : filterDatas) {
            lists.add(filterData.clone());
        }
        return lists;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_base_filter;
    }


    @OnClick({R.id.cb_filter_reset, R.id.cb_filter_confirm, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_filter_reset:
                adapter.resetFilters();
                break;
            case R.id.cb_filter_confirm:
                // A failed time check returns without setting a result, so the panel stays open
                // for correction.
                if (checkTimeListener != null) {
                    if (!checkTimeListener.checkTimeLegal(filterDatas)) {
                        return;
                    }
                }
                Intent intent = new Intent();
                IntentWrapper.putExtra(intent, "result", filterDatas);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}

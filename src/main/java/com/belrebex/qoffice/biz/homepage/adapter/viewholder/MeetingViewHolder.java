/*
 * Lists workbench entries parsed from the component's JSON content string in a ScrollListView. It
 * shows the empty view when the parsed list is null or empty. The adapter is built once over the
 * items field, so refreshContent refills that same list in place and notifies the adapter. Tapping
 * an entry opens its detail through WorkbenchNavigator.
 */
package com.belrebex.qoffice.biz.homepage.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.scrollview.ScrollListView;
import com.belrebex.qoffice.biz.workbench.WorkbenchNavigator;
import com.belrebex.qoffice.biz.workbench.main.adapter.WorkbenchListAdapter;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class MeetingViewHolder extends BasePortalViewHolder {
    @BindView(R.id.tv_unread)
    TextView          tvUnread;
    @BindView(R.id.lv_workbench)
    ScrollListView    listMeeting;

    private Activity                  activity;
    private WorkbenchListAdapter      adapter;
    /**
     * Shared with the adapter, so it must be changed in place rather than replaced.
     */
    private ArrayList<WorkbenchDetailVo> items = new ArrayList<>();

    public MeetingViewHolder(Activity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
        adapter = new WorkbenchListAdapter(items, this.activity);
        listMeeting.setAdapter(adapter);
    }

    /**
     * Unlike the base check, content here means at least one parsed entry, because this holder
     * reads getContent rather than getContentVo.
     */
    @Override
    public boolean hasContent() {
        return CollectionUtils.isNotEmpty(items);
    }

    @Override
    public void refreshContent() {
        tvUnread.setVisibility(View.GONE);
        // The anonymous TypeToken subclass lets Gson keep the List<WorkbenchDetailVo> element type
        // at runtime.
        List<WorkbenchDetailVo> workbenchDetailVos = AppUtils.fromJsonWithType(componentVo.getContent(), new TypeToken<List<WorkbenchDetailVo>>() {
        });
        items.clear();
        if (CollectionUtils.isEmpty(workbenchDetailVos)) {
            toggleEmptyState(true, listMeeting);
            adapter.notifyDataSetChanged();
        } else {
            toggleEmptyState(false, listMeeting);
            items.addAll(workbenchDetailVos);
            adapter.notifyDataSetChanged();
            
            // Each non-empty refresh sets the listener again, replacing the previous one.
            listMeeting.setOnItemClickListener((parent, view1, position, id) -> openWorkbenchItem(parent, view1, position, id));
        }
    }

    private void openWorkbenchItem(AdapterView parent, View view, int position, long id) {
        // position indexes items directly, so it must match the adapter's rows one to one.
        WorkbenchDetailVo item = items.get(position);
        WorkbenchNavigator.getInstance().openRemindDetailByType(activity, item.getBid(), item.getWorkbenchType(), System.currentTimeMillis(), item.getExtendedData(), 10002);
    }

    @OnClick(R.id.ll_title)
    public void onViewClicked() {
    }
}

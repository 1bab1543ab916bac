/*
 * Binds the workbench calendar fragment's views and clicks with ButterKnife. The constructor looks
 * up the calendar pager, header, day views, list, refresh layout and week label by id and assigns
 * them to the fragment. It also wires three debounced click targets: the week description and the
 * previous and next week buttons. unbind clears those fields and listeners and may run only once.
 */
package com.belrebex.qoffice.biz.workbench.main;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.calendar.CalendarHeaderView;
import com.belrebex.core.widget.calendar.FullDayView;
import com.belrebex.uban.R;

public class WorkbenchFragment_ViewBinding implements Unbinder {
    /**
     * non-null while bound; unbind clears it first and treats null as an earlier unbind
     */
    private WorkbenchFragment target;
    private View viewWeekDesc;
    private View viewPreWeek;
    private View viewNextWeek;

    public WorkbenchFragment_ViewBinding(final WorkbenchFragment target, View source) {
        this.target = target;
        // all lookups are required; a missing view id throws, naming the quoted field or method
        target.mCalendarViewPage = Utils.findRequiredViewAsType(source, R.id.calendar_viewpager, "field 'mCalendarViewPage'", ViewPager.class);
        target.mCalendarHeaderView = Utils.findRequiredViewAsType(source, R.id.calendar_header, "field 'mCalendarHeaderView'", CalendarHeaderView.class);
        target.mFullDayView = Utils.findRequiredViewAsType(source, R.id.calendar_day_title_view, "field 'mFullDayView'", FullDayView.class);
        target.mCalendarContentLayout = Utils.findRequiredViewAsType(source, R.id.calendar_content_layout, "field 'mCalendarContentLayout'", LinearLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_workbench, "field 'mListView'", ListView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_workbench, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mLlListTitle = Utils.findRequiredViewAsType(source, R.id.ll_list_title, "field 'mLlListTitle'", RelativeLayout.class);
        target.txtWeekDes = Utils.findRequiredViewAsType(source, R.id.txt_week_des, "field 'txtWeekDes'", TextView.class);
        // ll_week_desc, btn_pre_week and btn_next_week bind only methods, so the fragment gets no
        // field for them and the views are kept here for unbind
        View view = Utils.findRequiredView(source, R.id.ll_week_desc, "method 'chooseWeekDialog'");
        this.viewWeekDesc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseWeekDialog();
            }
        });
        // both week buttons call the same navigateWeekClick with the clicked view, which is the
        // only input that tells previous from next
        View view2 = Utils.findRequiredView(source, R.id.btn_pre_week, "method 'navigateWeekClick'");
        this.viewPreWeek = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.navigateWeekClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_next_week, "method 'navigateWeekClick'");
        this.viewNextWeek = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.navigateWeekClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WorkbenchFragment target = this.target;
        // a second unbind finds target already null and throws
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mCalendarViewPage = null;
        target.mCalendarHeaderView = null;
        target.mFullDayView = null;
        target.mCalendarContentLayout = null;
        target.mListView = null;
        target.mRefreshLayout = null;
        target.mLlListTitle = null;
        target.txtWeekDes = null;
        // the listeners capture the fragment, so they are removed before the stored views are
        // dropped
        this.viewWeekDesc.setOnClickListener(null);
        this.viewWeekDesc = null;
        this.viewPreWeek.setOnClickListener(null);
        this.viewPreWeek = null;
        this.viewNextWeek.setOnClickListener(null);
        this.viewNextWeek = null;
    }
}

/*
 * Binds a RoomListFragment to the views under a source view and sends clicks on four of them to
 * the fragment's single onViewClicked handler, which must tell them apart by the clicked view. The
 * constructor does every lookup at once. unbind later clears the fragment's view fields and the
 * four click listeners, and may run only once. Ids come from two R classes: com.belrebex.ysx.R for
 * the help icon and empty view, and com.belrebex.uban.R for the rest. The source view must
 * therefore contain ids from both.
 */
package com.belrebex.qoffice.biz.meetingroom.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.ysx.R;

public class RoomListFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which uses null here to detect a second call.
     */
    private RoomListFragment target;

    /**
     * Clickable views are kept apart from the fragment's fields, so unbind can still remove their
     * listeners after the fragment's references are nulled; the back view has no fragment field at
     * all.
     */
    private View viewHelpIv;
    private View viewDateFilterLayout;
    private View viewConditionFilterLayout;
    private View viewBack;

    public RoomListFragment_ViewBinding(final RoomListFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from source; the description string names the field and the
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.help_iv, "field 'helpIv' and method 'onViewClicked'");
        target.helpIv = Utils.castView(view, R.id.help_iv, "field 'helpIv'", FontIcon.class);
        viewHelpIv = view;
        // Wrapped in ButterKnife's debouncing listener, which drops rapid repeat clicks before
        // they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.title, "field 'title'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StandardEmptyView.class);
        target.titleBtn = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.title_btn, "field 'titleBtn'", TextView.class);
        target.roomList = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.room_list, "field 'roomList'", AutoLoadRecyclerView.class);
        target.dateFilterTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.date_filter_tv, "field 'dateFilterTv'", TextView.class);
        target.dateFilterFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.date_filter_fi, "field 'dateFilterFi'", FontIcon.class);
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.date_filter_layout, "field 'dateFilterLayout' and method 'onViewClicked'");
        target.dateFilterLayout = Utils.castView(view, com.belrebex.uban.R.id.date_filter_layout, "field 'dateFilterLayout'", LinearLayout.class);
        viewDateFilterLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.conditionFilterTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.condition_filter_tv, "field 'conditionFilterTv'", TextView.class);
        target.conditionFilterFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.condition_filter_fi, "field 'conditionFilterFi'", FontIcon.class);
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.condition_filter_layout, "field 'conditionFilterLayout' and method 'onViewClicked'");
        target.conditionFilterLayout = Utils.castView(view, com.belrebex.uban.R.id.condition_filter_layout, "field 'conditionFilterLayout'", LinearLayout.class);
        viewConditionFilterLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.filterLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.filter_layout, "field 'filterLayout'", LinearLayout.class);
        // Bound for its click only: no fragment field receives this view, so viewBack is the only
        // reference used later to detach the listener.
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RoomListFragment target = this.target;
        // A second unbind throws instead of passing silently; nulling target on the next line is
        // what makes this check work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.helpIv = null;
        target.title = null;
        target.emptyView = null;
        target.titleBtn = null;
        target.roomList = null;
        target.dateFilterTv = null;
        target.dateFilterFi = null;
        target.dateFilterLayout = null;
        target.conditionFilterTv = null;
        target.conditionFilterFi = null;
        target.conditionFilterLayout = null;
        target.filterLayout = null;

        // Listeners are detached so the views stop holding anonymous classes that capture the
        // fragment.
        viewHelpIv.setOnClickListener(null);
        viewHelpIv = null;
        viewDateFilterLayout.setOnClickListener(null);
        viewDateFilterLayout = null;
        viewConditionFilterLayout.setOnClickListener(null);
        viewConditionFilterLayout = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}

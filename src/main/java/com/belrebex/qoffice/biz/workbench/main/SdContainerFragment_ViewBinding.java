/*
 * Binds the schedule container fragment's views and clicks with ButterKnife. The constructor looks
 * up each view by id in the source view, writes it into the fragment's fields, and attaches
 * debounced click listeners that call the fragment's handler methods. unbind undoes all of it. The
 * five clicked views are also kept in this binding so their listeners can be detached later. Build
 * one binding per inflated layout and call unbind exactly once; a second call throws.
 */
package com.belrebex.qoffice.biz.workbench.main;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.NoScrollViewPager;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class SdContainerFragment_ViewBinding implements Unbinder {
    /**
     * holds the fragment until unbind; set to null there, which is how a repeated unbind is
     * detected
     */
    private SdContainerFragment target;
    /**
     * these five fields keep the views that got a click listener, and are read only by unbind to
     * clear those listeners
     */
    private View viewFabAdd;
    private View viewBack;
    private View viewTeamPop;
    private View viewSwitch;
    private View viewToday;

    /**
     * every lookup is required: a missing id makes ButterKnife's Utils throw, and the quoted text
     * names the field or method in that error
     */
    public SdContainerFragment_ViewBinding(final SdContainerFragment target, View source) {
        this.target = target;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_schedule, "field 'mTabLayout'", TabLayout.class);
        target.mDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mDivider'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mViewPager'", NoScrollViewPager.class);
        // fab_add is both the mFabAdd field and the trigger for add, so it is looked up once as a
        // plain View and then cast
        View view = Utils.findRequiredView(source, R.id.fab_add, "field 'mFabAdd' and method 'add'");
        target.mFabAdd = Utils.castView(view, R.id.fab_add, "field 'mFabAdd'", FloatingActionButton.class);
        this.viewFabAdd = view;
        // DebouncingOnClickListener ignores a click that arrives while a previous one is still
        // being dispatched, so a fast double tap calls add once
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
        // mBack is declared as a plain View, so no cast is needed; goBack receives the clicked
        // view
        View view2 = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'goBack'");
        target.mBack = view2;
        this.viewBack = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack(p0);
            }
        });
        // fiToday is cast to FontIcon for the field, while setBackToToday takes no arguments
        View view3 = Utils.findRequiredView(source, R.id.fi_today, "field 'fiToday' and method 'setBackToToday'");
        target.fiToday = Utils.castView(view3, R.id.fi_today, "field 'fiToday'", FontIcon.class);
        this.viewToday = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBackToToday();
            }
        });
        target.fiExpand = Utils.findRequiredViewAsType(source, R.id.fi_expand, "field 'fiExpand'", FontIcon.class);
        target.mTxtWbTitle = Utils.findRequiredViewAsType(source, R.id.txt_wb_title, "field 'mTxtWbTitle'", TextView.class);
        // switchCalendarType receives the clicked view, unlike add and setBackToToday
        View view4 = Utils.findRequiredView(source, R.id.view_switch, "field 'mSwitch' and method 'switchCalendarType'");
        target.mSwitch = view4;
        this.viewSwitch = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchCalendarType(p0);
            }
        });
        target.mTvSwitchType = Utils.findRequiredViewAsType(source, R.id.tv_switch_type, "field 'mTvSwitchType'", TextView.class);
        target.txtCreateTeam = Utils.findRequiredViewAsType(source, R.id.txt_create_team, "field 'txtCreateTeam'", TextView.class);
        target.mTvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'mTvWeather'", TextView.class);
        // ll_team_pop has no field on the fragment; only its view is kept here, through
        // viewTeamPop, so unbind can detach its listener
        View view5 = Utils.findRequiredView(source, R.id.ll_team_pop, "method 'showTeamPop'");
        this.viewTeamPop = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTeamPop(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SdContainerFragment target = this.target;
        // target doubles as the bound flag: it is cleared before the fields, so a second call
        // fails fast here
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // nulling the fragment's view fields drops its references to the old views while the
        // fragment instance itself lives on
        target.mTabLayout = null;
        target.mDivider = null;
        target.mViewPager = null;
        target.mFabAdd = null;
        target.mBack = null;
        target.fiToday = null;
        target.fiExpand = null;
        target.mTxtWbTitle = null;
        target.mSwitch = null;
        target.mTvSwitchType = null;
        target.txtCreateTeam = null;
        target.mTvWeather = null;
        // the anonymous listeners capture the fragment, so they are detached from each stored view
        // before the view references are dropped
        this.viewFabAdd.setOnClickListener(null);
        this.viewFabAdd = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewToday.setOnClickListener(null);
        this.viewToday = null;
        this.viewSwitch.setOnClickListener(null);
        this.viewSwitch = null;
        this.viewTeamPop.setOnClickListener(null);
        this.viewTeamPop = null;
    }
}

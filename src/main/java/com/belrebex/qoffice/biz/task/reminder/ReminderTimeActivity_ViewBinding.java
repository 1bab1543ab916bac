/*
 * Connects ReminderTimeActivity's annotated fields to the views in its layout and routes clicks on
 * done, back and the five option rows to the activity's onClick. ButterKnife.bind(this) in the
 * activity finds this class by name and calls the constructor with the window's decor view, and
 * each required lookup throws an exception naming the field if the view is missing or of the wrong
 * type. The clickable views are kept in fields so unbind can detach their listeners; unbind clears
 * the activity's fields and may run only once.
 */
package com.belrebex.qoffice.biz.task.reminder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.timepicker.TimePicker;
import com.belrebex.uban.R;

public class ReminderTimeActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private ReminderTimeActivity target;

    /**
     * Clickable views held only so unbind can remove their listeners.
     */
    private View doneView;
    private View oneTimeLayoutView;
    private View workTimeLayoutView;
    private View everydayLayoutView;
    private View everyWeekLayoutView;
    private View noneLayoutView;
    private View backView;

    public ReminderTimeActivity_ViewBinding(final ReminderTimeActivity target, View source) {
        this.target = target;

        View view;
        // The description string is what the thrown exception shows when R.id.done is absent from
        // the layout.
        view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onClick'");
        target.done = Utils.castView(view, R.id.done, "field 'done'", TextView.class);
        doneView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before its posted re-enable
        // runs, so a fast double tap on Done does not save and finish twice; the clicked view is
        // passed on so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.oneTimeIv = Utils.findRequiredViewAsType(source, R.id.one_time_iv, "field 'oneTimeIv'", FontIcon.class);
        target.oneTimeTip = Utils.findRequiredViewAsType(source, R.id.one_time_tip, "field 'oneTimeTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.one_time_layout, "field 'oneTimeLayout' and method 'onClick'");
        target.oneTimeLayout = Utils.castView(view, R.id.one_time_layout, "field 'oneTimeLayout'", LinearLayout.class);
        oneTimeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.workTimeIv = Utils.findRequiredViewAsType(source, R.id.work_time_iv, "field 'workTimeIv'", FontIcon.class);
        target.workTimeTip = Utils.findRequiredViewAsType(source, R.id.work_time_tip, "field 'workTimeTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.work_time_layout, "field 'workTimeLayout' and method 'onClick'");
        target.workTimeLayout = Utils.castView(view, R.id.work_time_layout, "field 'workTimeLayout'", LinearLayout.class);
        workTimeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.everydayIv = Utils.findRequiredViewAsType(source, R.id.everyday_iv, "field 'everydayIv'", FontIcon.class);
        target.everydayTip = Utils.findRequiredViewAsType(source, R.id.everyday_tip, "field 'everydayTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.everyday_layout, "field 'everydayLayout' and method 'onClick'");
        target.everydayLayout = Utils.castView(view, R.id.everyday_layout, "field 'everydayLayout'", LinearLayout.class);
        everydayLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.everyWeekIv = Utils.findRequiredViewAsType(source, R.id.every_week_iv, "field 'everyWeekIv'", FontIcon.class);
        target.everyWeekTip = Utils.findRequiredViewAsType(source, R.id.every_week_tip, "field 'everyWeekTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.every_week_layout, "field 'everyWeekLayout' and method 'onClick'");
        target.everyWeekLayout = Utils.castView(view, R.id.every_week_layout, "field 'everyWeekLayout'", LinearLayout.class);
        everyWeekLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // mTimePicker is bound here and then looked up again by the activity's initTimePicker
        // under the same id.
        target.mTimePicker = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.time_picker, "field 'mTimePicker'", TimePicker.class);
        target.noneIv = Utils.findRequiredViewAsType(source, R.id.none_iv, "field 'noneIv'", FontIcon.class);
        target.noneTip = Utils.findRequiredViewAsType(source, R.id.none_tip, "field 'noneTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.none_layout, "field 'noneLayout' and method 'onClick'");
        target.noneLayout = Utils.castView(view, R.id.none_layout, "field 'noneLayout'", LinearLayout.class);
        noneLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // back is wired only to onClick; the activity declares no field for it, so backView is its
        // only reference.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local before nulling the field, so the clearing below still reaches
        // the activity while any later unbind sees null and throws IllegalStateException.
        ReminderTimeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the views go with the activity; the listeners are
        // detached below as well because each anonymous listener holds the activity.
        target.done = null;
        target.oneTimeIv = null;
        target.oneTimeTip = null;
        target.oneTimeLayout = null;
        target.workTimeIv = null;
        target.workTimeTip = null;
        target.workTimeLayout = null;
        target.everydayIv = null;
        target.everydayTip = null;
        target.everydayLayout = null;
        target.everyWeekIv = null;
        target.everyWeekTip = null;
        target.everyWeekLayout = null;
        target.mTimePicker = null;
        target.noneIv = null;
        target.noneTip = null;
        target.noneLayout = null;

        doneView.setOnClickListener(null);
        doneView = null;
        oneTimeLayoutView.setOnClickListener(null);
        oneTimeLayoutView = null;
        workTimeLayoutView.setOnClickListener(null);
        workTimeLayoutView = null;
        everydayLayoutView.setOnClickListener(null);
        everydayLayoutView = null;
        everyWeekLayoutView.setOnClickListener(null);
        everyWeekLayoutView = null;
        noneLayoutView.setOnClickListener(null);
        noneLayoutView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}

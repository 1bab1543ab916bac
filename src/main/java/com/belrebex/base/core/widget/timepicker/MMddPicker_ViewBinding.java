/*
 * ButterKnife binding for MMddPicker. The constructor finds each required view in source, assigns
 * it to the picker's fields, and attaches debounced click listeners that call confirm and cancel.
 * unbind reverses this by clearing the fields and listeners, and it may succeed only once per
 * binding.
 */
package com.belrebex.base.core.widget.timepicker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class MMddPicker_ViewBinding implements Unbinder {
    private MMddPicker target;

    private View confirmView;
    private View cancelView;

    public MMddPicker_ViewBinding(MMddPicker target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has the wrong type, and the
        // description string names the field in that error.
        target.titleDateTv = Utils.findRequiredViewAsType(source, R.id.title_date_tv, "field 'titleDateTv'", TextView.class);
        target.titleWeekdayTv = Utils.findRequiredViewAsType(source, R.id.title_weekday_tv, "field 'titleWeekdayTv'", TextView.class);
        target.monthPickview = Utils.findRequiredViewAsType(source, R.id.month_pickview, "field 'monthPickview'", PickerView.class);
        target.dayPickview = Utils.findRequiredViewAsType(source, R.id.day_pickview, "field 'dayPickview'", PickerView.class);
        View view;
        // The confirm and cancel views are kept so that unbind can detach their listeners.
        view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'confirm'");
        target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'cancelTv' and method 'cancel'");
        target.cancelTv = Utils.castView(view, R.id.btnCancel, "field 'cancelTv'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
    }

    @Override
    public void unbind() {
        MMddPicker target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a second unbind reaches the throw above.
        this.target = null;

        target.titleDateTv = null;
        target.titleWeekdayTv = null;
        target.monthPickview = null;
        target.dayPickview = null;
        target.confirmTv = null;
        target.cancelTv = null;

        // Removing the listeners drops the references to the picker that the views held through
        // them.
        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}

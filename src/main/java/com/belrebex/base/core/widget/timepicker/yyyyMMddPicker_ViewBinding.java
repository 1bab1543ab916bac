/*
 * Connects a yyyyMMddPicker to the views of its inflated layout, in the form ButterKnife looks up
 * by class name when the picker calls ButterKnife.bind. The constructor fills the picker's view
 * fields and wires the confirm and cancel clicks, and unbind undoes both.
 */
package com.belrebex.base.core.widget.timepicker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class yyyyMMddPicker_ViewBinding implements Unbinder {
  private yyyyMMddPicker target;

  private View confirmView;
  private View cancelView;

  public yyyyMMddPicker_ViewBinding(final yyyyMMddPicker target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or of another type, so
    // the layout must contain all of these views.
    target.titleDateTv = Utils.findRequiredViewAsType(source, R.id.title_date_tv, "field 'titleDateTv'", TextView.class);
    target.titleWeekdayTv = Utils.findRequiredViewAsType(source, R.id.title_weekday_tv, "field 'titleWeekdayTv'", TextView.class);
    target.yearPickview = Utils.findRequiredViewAsType(source, R.id.year_pickview, "field 'yearPickview'", PickerView.class);
    target.monthPickview = Utils.findRequiredViewAsType(source, R.id.month_pickview, "field 'monthPickview'", PickerView.class);
    target.dayPickview = Utils.findRequiredViewAsType(source, R.id.day_pickview, "field 'dayPickview'", PickerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'confirm'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    confirmView = view;
    // Clicks reach the picker's confirm and cancel methods through ButterKnife's debouncing
    // listener.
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
    yyyyMMddPicker target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleDateTv = null;
    target.titleWeekdayTv = null;
    target.yearPickview = null;
    target.monthPickview = null;
    target.dayPickview = null;
    target.confirmTv = null;
    target.cancelTv = null;

    // Listeners are removed from the stored views so they no longer reference the picker.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

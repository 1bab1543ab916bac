/*
 * ButterKnife view binding for DateAndCustomPicker. The constructor resolves each required view by
 * id into the picker's fields. It wires the confirm and cancel views, through debouncing click
 * listeners, to the picker's confirm and cancel methods. unbind clears those fields and removes
 * the two listeners, and it can succeed only once.
 */
package com.belrebex.base.core.widget.timepicker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class DateAndCustomPicker_ViewBinding implements Unbinder {
  private DateAndCustomPicker target;

  /**
   * Kept so unbind can remove the click listeners after the target's own fields have been nulled.
   */
  private View confirmView;

  private View cancelView;

  public DateAndCustomPicker_ViewBinding(final DateAndCustomPicker target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException, so every id bound here must
    // exist in the inflated layout.
    target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
    target.titleDateTv = Utils.findRequiredViewAsType(source, R.id.title_date_tv, "field 'titleDateTv'", TextView.class);
    target.titleWeekdayTv = Utils.findRequiredViewAsType(source, R.id.title_weekday_tv, "field 'titleWeekdayTv'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.datePickview = Utils.findRequiredViewAsType(source, R.id.date_pickview, "field 'datePickview'", PickerView.class);
    target.customPickview = Utils.findRequiredViewAsType(source, R.id.custom_pickview, "field 'customPickview'", PickerView.class);
    target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'confirm'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    confirmView = view;
    // Debounced, so rapid repeated taps on the confirm view do not call confirm several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'cancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    DateAndCustomPicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgView = null;
    target.titleDateTv = null;
    target.titleWeekdayTv = null;
    target.title = null;
    target.datePickview = null;
    target.customPickview = null;
    target.dialogContent = null;
    target.confirmTv = null;
    target.btnCancel = null;
    target.layout = null;

    // Detaching the listeners stops the two views from calling back into the picker after unbind.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

/*
 * ButterKnife view binding for CustomTimePicker. The constructor looks up each required view by id
 * in the inflated source, casts it into the picker's package-visible field, and wires click
 * listeners to the picker's confirm, cancel and two mode-switch methods. It keeps references to
 * the four clickable views so unbind can detach their listeners after clearing the fields. unbind
 * can run successfully only once.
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

public class CustomTimePicker_ViewBinding implements Unbinder {
  private CustomTimePicker target;

  /**
   * The clickable views are held here as well because unbind nulls the target's fields before it
   * removes the listeners.
   */
  private View confirmView;

  private View cancelView;

  private View specificTitleView;

  private View customTitleView;

  public CustomTimePicker_ViewBinding(final CustomTimePicker target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found, cast into its typed field, stored, then
    // given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is absent
    // or the view has the wrong type, so the layout must contain every bound id.
    target.specificDatePickview = Utils.findRequiredViewAsType(source, R.id.specific_date_pickview, "field 'specificDatePickview'", PickerView.class);
    target.hourPickview = Utils.findRequiredViewAsType(source, R.id.hour_pickview, "field 'hourPickview'", PickerView.class);
    target.minPickview = Utils.findRequiredViewAsType(source, R.id.min_pickview, "field 'minPickview'", PickerView.class);
    target.specificLayout = Utils.findRequiredViewAsType(source, R.id.specific_layout, "field 'specificLayout'", LinearLayout.class);
    target.customDatePickview = Utils.findRequiredViewAsType(source, R.id.custom_date_pickview, "field 'customDatePickview'", PickerView.class);
    target.customTimePickview = Utils.findRequiredViewAsType(source, R.id.custom_time_pickview, "field 'customTimePickview'", PickerView.class);
    target.customLayout = Utils.findRequiredViewAsType(source, R.id.custom_layout, "field 'customLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'confirm'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    confirmView = view;
    // DebouncingOnClickListener ignores clicks that arrive in rapid succession, so a quick double
    // tap calls confirm only once.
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
    view = Utils.findRequiredView(source, R.id.specific_title_tv, "field 'specificTitleTv' and method 'specificMode'");
    target.specificTitleTv = Utils.castView(view, R.id.specific_title_tv, "field 'specificTitleTv'", TextView.class);
    specificTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.specificMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_title_tv, "field 'customTitleTv' and method 'timePeriodMode'");
    target.customTitleTv = Utils.castView(view, R.id.custom_title_tv, "field 'customTitleTv'", TextView.class);
    customTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.timePeriodMode();
      }
    });
    // Bound as a plain View without a cast, since the picker only changes its visibility.
    target.modeLayout = Utils.findRequiredView(source, R.id.mode_layout, "field 'modeLayout'");
  }

  @Override
  public void unbind() {
    // target is nulled before anything else, so a second unbind throws IllegalStateException
    // instead of clearing twice.
    CustomTimePicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the picker's bound fields are null, and any picker method that touches a
    // wheel or a layout would fail.
    target.specificDatePickview = null;
    target.hourPickview = null;
    target.minPickview = null;
    target.specificLayout = null;
    target.customDatePickview = null;
    target.customTimePickview = null;
    target.customLayout = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.layout = null;
    target.specificTitleTv = null;
    target.customTitleTv = null;
    target.modeLayout = null;

    // Removing the listeners means the views no longer hold callbacks into the picker.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    specificTitleView.setOnClickListener(null);
    specificTitleView = null;
    customTitleView.setOnClickListener(null);
    customTitleView = null;
  }
}

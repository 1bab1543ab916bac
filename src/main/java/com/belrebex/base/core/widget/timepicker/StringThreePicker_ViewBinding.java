/*
 * Wires a StringThreePicker to views found under a source view: it fills the title field, the
 * three picker fields and the two button fields. Taps on the confirm and cancel views go through
 * debouncing listeners to the target's confirm() and cancel(). unbind() reverses this once,
 * nulling the target's fields and detaching both listeners; a second call throws because the
 * target reference is already gone.
 */
package com.belrebex.base.core.widget.timepicker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class StringThreePicker_ViewBinding implements Unbinder {
  /**
   * Set to null first in unbind; a null here means the bindings were already cleared.
   */
  private StringThreePicker target;

  /**
   * Kept so unbind can detach the listener even though the target's confirmTv is nulled first.
   */
  private View confirmView;

  private View cancelView;

  public StringThreePicker_ViewBinding(final StringThreePicker target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Each wheel must exist and be a PickerView; otherwise the lookup throws, naming the field.
    target.picker1View = Utils.findRequiredViewAsType(source, R.id.picker1_view, "field 'picker1View'", PickerView.class);
    target.picker2View = Utils.findRequiredViewAsType(source, R.id.picker2_view, "field 'picker2View'", PickerView.class);
    target.picker3View = Utils.findRequiredViewAsType(source, R.id.picker3_view, "field 'picker3View'", PickerView.class);
    // One lookup supplies both the confirmTv field and the view that receives the confirm click
    // handler.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'confirm'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    confirmView = view;
    // Taps in quick succession after the first are ignored, so one burst of taps yields one
    // confirm() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'cancel'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    StringThreePicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.picker1View = null;
    target.picker2View = null;
    target.picker3View = null;
    target.confirmTv = null;
    target.cancelTv = null;

    // The listeners are removed through the saved views, because the target's fields are already
    // null by now.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

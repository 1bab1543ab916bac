/*
 * Wires a StringPicker to views found under a source view: it fills the target's title, picker and
 * two button fields, and routes clicks on the confirm and cancel views to the target's confirm()
 * and cancel(). The constructor does all the binding. unbind() undoes it once: it clears the
 * target's fields and removes both click listeners, and a second call throws.
 */
package com.belrebex.base.core.widget.timepicker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class StringPicker_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a null here is how a repeated unbind is detected.
   */
  private StringPicker target;

  /**
   * Kept only so unbind can detach the listener after the target's confirmTv field has been
   * nulled.
   */
  private View confirmView;

  private View cancelView;

  public StringPicker_ViewBinding(final StringPicker target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, makes the lookup throw with this field description
    // instead of leaving a null field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.picker_view, "field 'pickerView'", PickerView.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'confirm'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    confirmView = view;
    // The debouncing listener ignores taps that arrive in quick succession after the first one, so
    // a double tap calls confirm() once.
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
    StringPicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.pickerView = null;
    target.confirmTv = null;
    target.cancelTv = null;

    // The stored views are used because the target's own fields were already set to null above.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

/*
 * Wires a StringTwoPicker to views found under a source view: it fills the title field, both
 * picker fields and the two button fields. Clicks on the confirm and cancel views go through
 * debouncing listeners to the target's confirm() and cancel(). unbind() reverses this a single
 * time, nulling the fields and removing both listeners; calling it again throws because the target
 * reference is cleared first.
 */
package com.belrebex.base.core.widget.timepicker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class StringTwoPicker_ViewBinding implements Unbinder {
  /**
   * A null here after unbind is what makes a second unbind throw.
   */
  private StringTwoPicker target;

  /**
   * Saved so unbind can remove the listener after the target's confirmTv field is nulled.
   */
  private View confirmView;

  private View cancelView;

  public StringTwoPicker_ViewBinding(final StringTwoPicker target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // A missing wheel or a wrong view type makes the lookup throw, naming the field, instead of
    // binding null.
    target.picker1View = Utils.findRequiredViewAsType(source, R.id.picker1_view, "field 'picker1View'", PickerView.class);
    target.picker2View = Utils.findRequiredViewAsType(source, R.id.picker2_view, "field 'picker2View'", PickerView.class);
    // This single lookup supplies both the confirmTv field and the view that receives the confirm
    // click handler.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'confirm'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    confirmView = view;
    // Taps in quick succession after the first are dropped, so rapid taps call confirm() once.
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
    StringTwoPicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.picker1View = null;
    target.picker2View = null;
    target.confirmTv = null;
    target.cancelTv = null;

    // The saved views are used here because the target's own fields are already null.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

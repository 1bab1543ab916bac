/*
 * Connects ChooseType's annotated fields and click handlers to the views of its inflated layout;
 * ButterKnife.bind in ChooseType reaches this class for that. The constructor looks up each
 * required view by id, fills pvType, btnConfirm and dialog_title, and attaches debouncing click
 * listeners that call confirm, cancel and dismiss. unbind undoes this once, dropping the
 * references and listeners.
 */
package com.belrebex.qoffice.biz.vote.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.timepicker.PickerView;
import com.belrebex.ysx.R;

public class ChooseType_ViewBinding implements Unbinder {
  private ChooseType target;

  private View confirmView;

  private View cancelView;

  private View layoutView;

  public ChooseType_ViewBinding(final ChooseType target, View source) {
    this.target = target;

    View view;
    // The description string is used in the failure message if the view is missing or of the wrong
    // type.
    target.pvType = Utils.findRequiredViewAsType(source, R.id.pvType, "field 'pvType'", PickerView.class);
    // btnConfirm is both a field and a click target, so it is found once, then cast for the field
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'confirm'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    target.dialog_title = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialog_title'", TextView.class);
    // btnCancel and layout have no fields in ChooseType; only their View is kept here so unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout, "method 'dismiss'");
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseType target = this.target;
    // target is cleared before anything else, so a second unbind fails at this check instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvType = null;
    target.btnConfirm = null;
    target.dialog_title = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}

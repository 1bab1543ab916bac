/*
 * The constructor finds each view by id inside source and writes it into the dialog's fields, so
 * source must already hold the inflated layout. unbind reverses this once: it nulls those fields
 * and detaches the click listener.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.textview.NestedEditText;
import com.belrebex.ysx.R;

/**
 * Binds the dialog's views and the click handler for "sign later". Ids are taken from two R
 * classes, com.belrebex.ysx.R and com.belrebex.uban.R.
 */
public class SignCodeDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which doubles as the "already unbound" marker.
   */
  private SignCodeDialog target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View signLaterView;

  public SignCodeDialog_ViewBinding(SignCodeDialog target, View source) {
    this.target = target;

    // findRequiredView fails with an exception naming the field when the id is absent, rather than
    // leaving a null field.
    target.dialogBg = Utils.findRequiredView(source, R.id.dialog_bg, "field 'dialogBg'");
    target.titleLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.signCodeHintTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.sign_code_hint_tv, "field 'signCodeHintTv'", TextView.class);
    target.code1Et = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.code_1_et, "field 'code1Et'", NestedEditText.class);
    target.code2Et = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.code_2_et, "field 'code2Et'", NestedEditText.class);
    target.code3Et = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.code_3_et, "field 'code3Et'", NestedEditText.class);
    target.code4Et = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.code_4_et, "field 'code4Et'", NestedEditText.class);
    target.editLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
    // A single lookup serves both the field and the click handler. castView then checks that it is
    // a TextView.
    View view = Utils.findRequiredView(source, com.belrebex.uban.R.id.sign_later_tv, "field 'signLaterTv' and method 'cancel'");
    target.signLaterTv = Utils.castView(view, com.belrebex.uban.R.id.sign_later_tv, "field 'signLaterTv'", TextView.class);
    signLaterView = view;
    // A debouncing listener drops repeat clicks that arrive in quick succession, so cancel is not
    // run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancel();
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SignCodeDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogBg = null;
    target.titleLayout = null;
    target.signCodeHintTv = null;
    target.code1Et = null;
    target.code2Et = null;
    target.code3Et = null;
    target.code4Et = null;
    target.editLayout = null;
    target.signLaterTv = null;
    target.contentLayout = null;

    // Detaching the listener stops the view from keeping a reference to the dialog.
    signLaterView.setOnClickListener(null);
    signLaterView = null;
  }
}

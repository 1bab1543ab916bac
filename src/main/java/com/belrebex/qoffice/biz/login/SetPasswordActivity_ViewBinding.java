/*
 * Binds SetPasswordActivity's views into its fields and connects two clicks: the submit button to
 * compelete() and the skip view to pass(). It implements Unbinder itself with no parent binding,
 * so only the fields listed here are bound and cleared. Each required lookup fails at bind time,
 * naming the field, if the id is missing or the view has the wrong type. unbind nulls the fields,
 * detaches both listeners and can run only once.
 */
package com.belrebex.qoffice.biz.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.ysx.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View submitView;

  private View passView;

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    target.mPasswordFirst = Utils.findRequiredViewAsType(source, R.id.register_passwod_1, "field 'mPasswordFirst'", EditText.class);
    target.mPasswordSecond = Utils.findRequiredViewAsType(source, R.id.register_passwod_2, "field 'mPasswordSecond'", EditText.class);
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.register_username, "field 'mUserNameView'", EditText.class);
    target.devide1 = Utils.findRequiredView(source, R.id.name_devide_1, "field 'devide1'");
    target.devide2 = Utils.findRequiredView(source, R.id.name_devide_2, "field 'devide2'");
    target.mDisplayView = Utils.findRequiredViewAsType(source, R.id.display_password, "field 'mDisplayView'", SwitchButton.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.title, "field 'mTitleView'", TextView.class);
    // The local view variable is reused for the skip view below, so submitView and passView hold
    // separate references for unbind.
    View view = Utils.findRequiredView(source, R.id.next_step, "field 'mSubmitView' and method 'compelete'");
    target.mSubmitView = Utils.castView(view, R.id.next_step, "field 'mSubmitView'", CustomizedButton.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.compelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.pass, "field 'mPassView' and method 'pass'");
    target.mPassView = view;
    passView = view;
    // Debounced like the submit button, so a quick double tap calls pass() and starts the main
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pass();
      }
    });
    target.mDivideView = Utils.findRequiredView(source, R.id.divider, "field 'mDivideView'");
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPasswordFirst = null;
    target.mPasswordSecond = null;
    target.mUserNameView = null;
    target.devide1 = null;
    target.devide2 = null;
    target.mDisplayView = null;
    target.mTitleView = null;
    target.mSubmitView = null;
    target.mPassView = null;
    target.mDivideView = null;

    submitView.setOnClickListener(null);
    submitView = null;
    passView.setOnClickListener(null);
    passView = null;
  }
}

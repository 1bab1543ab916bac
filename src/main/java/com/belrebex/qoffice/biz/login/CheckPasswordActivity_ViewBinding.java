/*
 * Connects the views of CheckPasswordActivity's layout to its fields and routes taps on next_step
 * to next(). The constructor fills the password field, the clear icon and the next button, and it
 * keeps a reference to the button so it can detach the listener later. unbind clears everything it
 * set and may run only once.
 */
package com.belrebex.qoffice.biz.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.uban.R;

public class CheckPasswordActivity_ViewBinding implements Unbinder {
  private CheckPasswordActivity target;

  private View nextStepView;

  /**
   * Each required lookup throws if the view is missing or has the wrong type, and the quoted text
   * names the field in that error.
   */
  public CheckPasswordActivity_ViewBinding(final CheckPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tvPasswd = Utils.findRequiredViewAsType(source, R.id.tvPasswd, "field 'tvPasswd'", EditText.class);
    target.clearPhoneNumber = Utils.findRequiredViewAsType(source, R.id.clear_phone_number, "field 'clearPhoneNumber'", ImageView.class);
    view = Utils.findRequiredView(source, com.belrebex.ysx.R.id.next_step, "field 'nextStep' and method 'next'");
    target.nextStep = Utils.castView(view, com.belrebex.ysx.R.id.next_step, "field 'nextStep'", CustomizedButton.class);
    nextStepView = view;
    // DebouncingOnClickListener drops taps that come too quickly one after another, so a fast
    // double tap calls next() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    CheckPasswordActivity target = this.target;
    // A second unbind fails at once, because target has already been set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPasswd = null;
    target.clearPhoneNumber = null;
    target.nextStep = null;

    // nextStepView is kept only so its click listener can be removed here.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}

/*
 * Binds RegisterActivity's views from the inflated layout into its fields and sends submit-button
 * clicks to complete(), after the parent binding has filled the base activity's fields. Lookups
 * are required finds, so a missing id or a wrong view type fails at bind time with the quoted
 * field name in the message. unbind reverses this: it clears the fields and the click listener,
 * then lets the parent unbind, and it may run only once.
 */
package com.belrebex.qoffice.biz.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.ysx.R;

public class RegisterActivity_ViewBinding extends CodeBaseActivity_ViewBinding {
  private RegisterActivity target;

  private View submitView;

  /**
   * The parent runs first, so the base class fields are bound before this class's own fields.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mPasswordFirst = Utils.findRequiredViewAsType(source, R.id.register_passwod_1, "field 'mPasswordFirst'", EditText.class);
    target.mPasswordSecond = Utils.findRequiredViewAsType(source, R.id.register_passwod_2, "field 'mPasswordSecond'", EditText.class);
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.register_username, "field 'mUserNameView'", EditText.class);
    target.passwordLayout = Utils.findRequiredView(source, com.belrebex.mail.R.id.password_layout, "field 'passwordLayout'");
    target.devide1 = Utils.findRequiredView(source, R.id.name_devide_1, "field 'devide1'");
    target.devide2 = Utils.findRequiredView(source, R.id.name_devide_2, "field 'devide2'");
    target.mDisplayView = Utils.findRequiredViewAsType(source, R.id.display_password, "field 'mDisplayView'", SwitchButton.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.title, "field 'mTitleView'", TextView.class);
    // One view serves as both the button field and the click source; submitView keeps it so unbind
    // can detach the listener.
    View view = Utils.findRequiredView(source, R.id.next_step, "field 'mSubmitView' and method 'complete'");
    target.mSubmitView = Utils.castView(view, R.id.next_step, "field 'mSubmitView'", CustomizedButton.class);
    submitView = view;
    // The debouncing listener drops repeat clicks in the same frame, so a double tap calls
    // complete() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
    target.mDivideView = Utils.findRequiredView(source, R.id.divider, "field 'mDivideView'");
    target.moreLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.more_layout, "field 'moreLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target null and throws, so the bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPasswordFirst = null;
    target.mPasswordSecond = null;
    target.mUserNameView = null;
    target.passwordLayout = null;
    target.devide1 = null;
    target.devide2 = null;
    target.mDisplayView = null;
    target.mTitleView = null;
    target.mSubmitView = null;
    target.mDivideView = null;
    target.moreLayout = null;

    submitView.setOnClickListener(null);
    submitView = null;

    // Parent fields are cleared last, after this class has released its own.
    super.unbind();
  }
}

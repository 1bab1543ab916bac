/*
 * Connects CodeBaseActivity's four views, the code input, the resend link, the countdown text and
 * the phone label, to its fields. Subclass bindings call this constructor first and this unbind
 * last.
 */
package com.belrebex.qoffice.biz.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class CodeBaseActivity_ViewBinding implements Unbinder {
  private CodeBaseActivity target;

  /**
   * Each lookup throws if the view is missing from the layout or has the wrong type, so every
   * layout used by a subclass must contain all four ids.
   */
  public CodeBaseActivity_ViewBinding(CodeBaseActivity target, View source) {
    this.target = target;

    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.register_checkcode, "field 'mCodeView'", EditText.class);
    target.mCanNotGetText = Utils.findRequiredViewAsType(source, R.id.can_not_get_text, "field 'mCanNotGetText'", TextView.class);
    target.mCodeMessage = Utils.findRequiredViewAsType(source, R.id.code_message, "field 'mCodeMessage'", TextView.class);
    target.mPhoneNumberView = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumberView'", TextView.class);
  }

  @Override
  public void unbind() {
    CodeBaseActivity target = this.target;
    // Prevents a second unbind. After the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeView = null;
    target.mCanNotGetText = null;
    target.mCodeMessage = null;
    target.mPhoneNumberView = null;
  }
}

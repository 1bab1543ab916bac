/*
 * Connects InputPhoneActivity's five view fields to the views in its layout and routes clicks on
 * the next button to next() through a listener that drops rapid repeat clicks. Unlike the code
 * screen's binding it has no base binding to call, so unbind() itself clears every field and
 * detaches the listener.
 */
package com.belrebex.qoffice.biz.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.component.widget.textview.PhoneEditText;
import com.belrebex.uban.R;

public class InputPhoneActivity_ViewBinding implements Unbinder {
  private InputPhoneActivity target;

  private View nextStepView;

  public InputPhoneActivity_ViewBinding(final InputPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title'", TitleTopBar.class);
    // The next button is bound as a plain View and also kept in nextStepView, so unbind() can
    // still remove its listener after the field is cleared.
    view = Utils.findRequiredView(source, com.belrebex.ysx.R.id.next_step, "field 'mNextView' and method 'next'");
    target.mNextView = view;
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'mPhoneView'", PhoneEditText.class);
    target.mClearView = Utils.findRequiredView(source, R.id.clear_phone_number, "field 'mClearView'");
    target.inputPhoneText1 = Utils.findRequiredViewAsType(source, R.id.input_phone_text1, "field 'inputPhoneText1'", TextView.class);
  }

  @Override
  public void unbind() {
    InputPhoneActivity target = this.target;
    // A second unbind() finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mNextView = null;
    target.mPhoneView = null;
    target.mClearView = null;
    target.inputPhoneText1 = null;

    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}

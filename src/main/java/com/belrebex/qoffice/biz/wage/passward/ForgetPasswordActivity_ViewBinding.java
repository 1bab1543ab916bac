/*
 * Binds ForgetPasswordActivity's next-step view after the parent binding has set up the shared
 * code views. It looks up the required next_step view, stores it in mNextBtn and routes its clicks
 * through a debouncing listener to next().
 */
package com.belrebex.qoffice.biz.wage.passward;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.qoffice.biz.login.CodeBaseActivity_ViewBinding;
import com.belrebex.ysx.R;

public class ForgetPasswordActivity_ViewBinding extends CodeBaseActivity_ViewBinding {
  private ForgetPasswordActivity target;

  private View nextStepView;

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.next_step, "field 'mNextBtn' and method 'next'");
    target.mNextBtn = Utils.castView(view, R.id.next_step, "field 'mNextBtn'", TextView.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws because target is nulled on the first call. This class clears its own
    // view and listener before the parent clears its bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNextBtn = null;

    nextStepView.setOnClickListener(null);
    nextStepView = null;

    super.unbind();
  }
}

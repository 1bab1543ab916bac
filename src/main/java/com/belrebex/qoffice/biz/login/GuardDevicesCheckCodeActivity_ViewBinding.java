/*
 * Binding for GuardDevicesCheckCodeActivity built on the base code-screen binding. The super
 * constructor binds the shared views first. This class then binds the next button to next() and
 * the tvLinear row to touchCode(). unbind clears these two and then calls the base unbind.
 */
package com.belrebex.qoffice.biz.login;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class GuardDevicesCheckCodeActivity_ViewBinding extends CodeBaseActivity_ViewBinding {
  /**
   * Separate from the base binding's private target, so each class clears its own reference.
   */
  private GuardDevicesCheckCodeActivity target;

  private View nextStepView;

  private View codeLayoutView;

  public GuardDevicesCheckCodeActivity_ViewBinding(final GuardDevicesCheckCodeActivity target,
      View source) {
    // Binds the base fields first, because this screen's setup uses them too.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.next_step, "field 'mNextStep' and method 'next'");
    target.mNextStep = Utils.castView(view, R.id.next_step, "field 'mNextStep'", Button.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
    // tvLinear is only given a click handler. No field is assigned for it.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.tvLinear, "method 'touchCode'");
    codeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.touchCode();
      }
    });
  }

  @Override
  public void unbind() {
    GuardDevicesCheckCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNextStep = null;

    nextStepView.setOnClickListener(null);
    nextStepView = null;
    codeLayoutView.setOnClickListener(null);
    codeLayoutView = null;

    // The base unbind runs last and clears the four shared views.
    super.unbind();
  }
}

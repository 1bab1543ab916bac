/*
 * Binds InputActivity's EditText and input container, and sends clicks on the container, cancel
 * and confirm to onViewClicked through ButterKnife's debouncing listener. unbind nulls the fields,
 * detaches all three listeners and throws if called a second time.
 */
package com.belrebex.qoffice.biz.autograph;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

/**
 * Binds InputActivity's views to onViewClicked. btn_cancel comes from the com.belrebex.ysx R class,
 * but it must still exist in activity_input.
 */
public class InputActivity_ViewBinding implements Unbinder {
  private InputActivity target;

  private View viewInputContainer;
  private View viewBtnCancel;
  private View viewBtnConfirm;

  public InputActivity_ViewBinding(final InputActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming mEdtContent if the layout lacks edt_content or that view isn't an
    // EditText.
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_input_container, "field 'mRlInputContainer' and method 'onViewClicked'");
    target.mRlInputContainer = view;
    viewInputContainer = view;
    // A tap on the container shows the keyboard again, and rapid repeat taps are dropped by the
    // debouncing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.ysx.R.id.btn_cancel, "method 'onViewClicked'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
    // Debouncing keeps a double tap on confirm from posting the drawing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind hits the check above.
    this.target = null;

    target.mEdtContent = null;
    target.mRlInputContainer = null;

    // Detaching the listeners leaves no view holding the activity after unbind.
    viewInputContainer.setOnClickListener(null);
    viewInputContainer = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}

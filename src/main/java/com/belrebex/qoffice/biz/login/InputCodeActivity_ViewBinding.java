/*
 * Connects InputCodeActivity's title bar and next button to the views in its layout, and routes
 * next-button clicks to next() through a listener that drops rapid repeat clicks. unbind() clears
 * these fields, detaches the listener and then calls the base unbind, throwing if it is called a
 * second time.
 */
package com.belrebex.qoffice.biz.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.uban.R;

public class InputCodeActivity_ViewBinding extends CodeBaseActivity_ViewBinding {
  private InputCodeActivity target;

  private View nextStepView;

  public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
    // super runs first, so the base binding does its work before these fields are set.
    super(target, source);

    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title'", TitleTopBar.class);
    view = Utils.findRequiredView(source, com.belrebex.ysx.R.id.next_step, "field 'mNextBtn' and method 'next'");
    target.mNextBtn = Utils.castView(view, com.belrebex.ysx.R.id.next_step, "field 'mNextBtn'", CustomizedButton.class);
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
    InputCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mNextBtn = null;

    // The listener is detached and the view reference dropped, so the button no longer holds the
    // activity.
    nextStepView.setOnClickListener(null);
    nextStepView = null;

    super.unbind();
  }
}

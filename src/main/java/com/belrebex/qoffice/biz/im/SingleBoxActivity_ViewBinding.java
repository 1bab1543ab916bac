/*
 * Butter Knife binding for SingleBoxActivity. It fills the title field and wires the
 * chat_detail_right view to onViewClicked. unbind reverses both steps.
 */
package com.belrebex.qoffice.biz.im;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class SingleBoxActivity_ViewBinding implements Unbinder {
  private SingleBoxActivity target;

  private View chatDetailRightView;

  public SingleBoxActivity_ViewBinding(final SingleBoxActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chat_detail_right, "method 'onViewClicked'");
    chatDetailRightView = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so a double
    // tap opens the detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SingleBoxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity after unbind.
    chatDetailRightView.setOnClickListener(null);
    chatDetailRightView = null;
  }
}

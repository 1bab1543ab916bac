/*
 * Binds an ActCreateNewVote to its layout by assigning three views to the target's fields and
 * attaching debounced click listeners that forward to upperLimitClick and lowerLimitClick. The two
 * clickable views are kept in fields so unbind can detach their listeners. unbind can run only
 * once, because it nulls target before anything else and a second call then throws
 * IllegalStateException.
 */
package com.belrebex.qoffice.biz.vote;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class ActCreateNewVote_ViewBinding implements Unbinder {
  private ActCreateNewVote target;

  private View upperLimitView;

  private View lowerLimitView;

  public ActCreateNewVote_ViewBinding(final ActCreateNewVote target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain each of these ids.
    target.upperLimitTv = Utils.findRequiredViewAsType(source, R.id.upper_limit_tv, "field 'upperLimitTv'", TextView.class);
    target.lowerLimitTv = Utils.findRequiredViewAsType(source, R.id.lower_limit_tv, "field 'lowerLimitTv'", TextView.class);
    target.limitLayout = Utils.findRequiredViewAsType(source, R.id.limit_layout, "field 'limitLayout'", LinearLayout.class);
    // This view is kept only in the binding, not on the target, because only its click is bound.
    view = Utils.findRequiredView(source, R.id.upper_limit, "method 'upperLimitClick'");
    upperLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upperLimitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lower_limit, "method 'lowerLimitClick'");
    lowerLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lowerLimitClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActCreateNewVote target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.upperLimitTv = null;
    target.lowerLimitTv = null;
    target.limitLayout = null;

    // Removing the listeners stops these views from holding anonymous classes that refer to the
    // target.
    upperLimitView.setOnClickListener(null);
    upperLimitView = null;
    lowerLimitView.setOnClickListener(null);
    lowerLimitView = null;
  }
}

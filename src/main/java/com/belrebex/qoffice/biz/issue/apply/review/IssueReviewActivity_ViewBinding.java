// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.issue.apply.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrebex.uban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class IssueReviewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, so a second unbind throws
   * instead of clearing twice.
   */
  private IssueReviewActivity target;

  /**
   * Keeps the clickable view so unbind can remove its listener, whose anonymous class holds the
   * activity.
   */
  private View view2131301030;

  @UiThread
  public IssueReviewActivity_ViewBinding(IssueReviewActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueReviewActivity_ViewBinding(final IssueReviewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has another type, and the quoted string names the
    // field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.lvTopics = Utils.findRequiredViewAsType(source, R.id.lv_topics, "field 'lvTopics'", ListView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_approve, "method 'onApproveClicked'");
    view2131301030 = view;
    // The debouncing listener drops rapid repeat taps, so onApproveClicked runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApproveClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.lvTopics = null;
    target.etComment = null;

    // Removing the listener first drops the view's path back to the activity.
    view2131301030.setOnClickListener(null);
    view2131301030 = null;
  }
}

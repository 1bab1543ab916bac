// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.issue.collect.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrebex.uban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class IssueCollectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Target activity; unbind nulls it, and a second unbind then throws.
   */
  private IssueCollectDetailActivity target;

  /**
   * Keeps the action view so unbind can remove its listener.
   */
  private View view2131301017;

  @UiThread
  public IssueCollectDetailActivity_ViewBinding(IssueCollectDetailActivity target) {
    // Uses the decor view as the search root, so the layout must already be inflated into the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueCollectDetailActivity_ViewBinding(final IssueCollectDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, with the quoted field name in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMeetingTime = Utils.findRequiredViewAsType(source, R.id.tv_meeting_time, "field 'tvMeetingTime'", TextView.class);
    target.tvConvener = Utils.findRequiredViewAsType(source, R.id.tv_convener, "field 'tvConvener'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvDoneDepts = Utils.findRequiredViewAsType(source, R.id.tv_done_depts, "field 'tvDoneDepts'", TextView.class);
    target.tvUndoneDepts = Utils.findRequiredViewAsType(source, R.id.tv_undone_depts, "field 'tvUndoneDepts'", TextView.class);
    // tv_action is both a field and the click target, so it is found once and then cast, and the
    // description names both.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onActionClicked'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    view2131301017 = view;
    // The debouncing listener swallows quick repeat taps, so one tap starts only one declare or
    // reminder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueCollectDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the check above catches any later call.
    this.target = null;

    target.tvTitle = null;
    target.tvMeetingTime = null;
    target.tvConvener = null;
    target.tvRemark = null;
    target.tvDoneDepts = null;
    target.tvUndoneDepts = null;
    target.tvAction = null;

    // The anonymous listener captures the activity, so removing it breaks the view's hold on the
    // activity.
    view2131301017.setOnClickListener(null);
    view2131301017 = null;
  }
}

// Generated code from Butter Knife. Do not modify!
package com.belrebex.qoffice.biz.issue.center.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrebex.uban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class IssueDetailActivity_ViewBinding implements Unbinder {
  /**
   * Target activity, cleared by unbind; finding it null is how a repeated unbind is detected.
   */
  private IssueDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener, which reaches the activity through its
   * captured target.
   */
  private View view2131301027;

  @UiThread
  public IssueDetailActivity_ViewBinding(IssueDetailActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueDetailActivity_ViewBinding(final IssueDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name when the id is missing or the view
    // has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvReporter = Utils.findRequiredViewAsType(source, R.id.tv_reporter, "field 'tvReporter'", TextView.class);
    target.tvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", TextView.class);
    target.tvReportTime = Utils.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvReportTime'", TextView.class);
    target.tvMeetingTime = Utils.findRequiredViewAsType(source, R.id.tv_meeting_time, "field 'tvMeetingTime'", TextView.class);
    target.llFileContainer = Utils.findRequiredViewAsType(source, R.id.ll_file_container, "field 'llFileContainer'", LinearLayout.class);
    // The upload view is both a field and a click target, so it is found once as a plain View and
    // then cast; the string names both uses in any error.
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onUploadClicked'");
    target.tvUpload = Utils.castView(view, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    view2131301027 = view;
    // The debouncing listener ignores rapid repeat taps, so onUploadClicked does not run twice per
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvStatus = null;
    target.tvReporter = null;
    target.tvDept = null;
    target.tvReportTime = null;
    target.tvMeetingTime = null;
    target.llFileContainer = null;
    target.tvUpload = null;

    // Removing the listener before dropping the field breaks the view's link to the activity held
    // by the anonymous listener.
    view2131301027.setOnClickListener(null);
    view2131301027 = null;
  }
}

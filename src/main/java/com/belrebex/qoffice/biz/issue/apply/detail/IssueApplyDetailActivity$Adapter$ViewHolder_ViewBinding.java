/*
 * Looks up the four text views of an IssueApplyDetailActivity row holder in its item view and
 * nulls them on unbind; a second unbind throws.
 */
package com.belrebex.qoffice.biz.issue.apply.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class IssueApplyDetailActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private IssueApplyDetailActivity.Adapter.ViewHolder target;

  /**
   * Every lookup is required: a missing id or a view that is not a TextView raises an exception
   * naming the field, so the row layout must contain all four.
   */
  public IssueApplyDetailActivity$Adapter$ViewHolder_ViewBinding(
      IssueApplyDetailActivity.Adapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvReporterTitle = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_reporter_title, "field 'tvReporterTitle'", TextView.class);
    target.tvReporter = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_reporter, "field 'tvReporter'", TextView.class);
    target.tvDept = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_dept, "field 'tvDept'", TextView.class);
  }

  @Override
  public void unbind() {
    IssueApplyDetailActivity.Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvReporterTitle = null;
    target.tvReporter = null;
    target.tvDept = null;
  }
}

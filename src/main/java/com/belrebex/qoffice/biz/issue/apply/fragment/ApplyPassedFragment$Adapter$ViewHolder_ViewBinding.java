/*
 * Wires a row holder of the passed list to its views. The constructor finds the title, reporter
 * label, reporter and department text views in the row and stores them on the holder, and unbind
 * nulls them again. A missing id or a view that is not a TextView makes the lookup fail
 * immediately, naming the field in the message.
 */
package com.belrebex.qoffice.biz.issue.apply.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class ApplyPassedFragment$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private ApplyPassedFragment.Adapter.ViewHolder target;

  public ApplyPassedFragment$Adapter$ViewHolder_ViewBinding(
      ApplyPassedFragment.Adapter.ViewHolder target, View source) {
    this.target = target;

    // The title id comes from com.belrebex.ysx resources, the rest from com.belrebex.uban.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvReporterTitle = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_reporter_title, "field 'tvReporterTitle'", TextView.class);
    target.tvReporter = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_reporter, "field 'tvReporter'", TextView.class);
    target.tvDept = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_dept, "field 'tvDept'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyPassedFragment.Adapter.ViewHolder target = this.target;
    // A second unbind call throws, since target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvReporterTitle = null;
    target.tvReporter = null;
    target.tvDept = null;
  }
}

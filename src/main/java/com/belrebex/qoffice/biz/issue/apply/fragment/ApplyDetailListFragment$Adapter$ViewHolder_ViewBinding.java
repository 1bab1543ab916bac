/*
 * Wires a row holder of the detail list to its views. The constructor finds the title, reporter
 * and department text views in the row and stores them on the holder, and unbind clears them
 * again. Each lookup fails at once if the row lacks the id or the view there is not a TextView.
 */
package com.belrebex.qoffice.biz.issue.apply.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class ApplyDetailListFragment$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private ApplyDetailListFragment.Adapter.ViewHolder target;

  public ApplyDetailListFragment$Adapter$ViewHolder_ViewBinding(
      ApplyDetailListFragment.Adapter.ViewHolder target, View source) {
    this.target = target;

    // The title id comes from the com.belrebex.ysx resource class, the other two from
    // com.belrebex.uban.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvReporter = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_reporter, "field 'tvReporter'", TextView.class);
    target.tvDept = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_dept, "field 'tvDept'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyDetailListFragment.Adapter.ViewHolder target = this.target;
    // A second unbind call finds target already nulled and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvReporter = null;
    target.tvDept = null;
  }
}

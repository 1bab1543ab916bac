/*
 * Binds the select icon, title, reporter, department and arrow views of a search-result row to its
 * ViewHolder, and clears them on unbind. Every lookup is required, so a row layout lacking any of
 * these ids fails when the holder is built.
 */
package com.belrebex.qoffice.biz.issue.collect.select;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class IssueSelectSearchActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private IssueSelectSearchActivity.Adapter.ViewHolder target;

  public IssueSelectSearchActivity$Adapter$ViewHolder_ViewBinding(
      IssueSelectSearchActivity.Adapter.ViewHolder target, View source) {
    this.target = target;

    target.fiSelect = Utils.findRequiredViewAsType(source, R.id.fi_select, "field 'fiSelect'", FontIcon.class);
    // The title id is read from the ysx R class; the remaining ids come from uban.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvReporter = Utils.findRequiredViewAsType(source, R.id.tv_reporter, "field 'tvReporter'", TextView.class);
    target.tvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", TextView.class);
    target.fiArrow = Utils.findRequiredViewAsType(source, R.id.fi_arrow, "field 'fiArrow'", FontIcon.class);
  }

  @Override
  public void unbind() {
    IssueSelectSearchActivity.Adapter.ViewHolder target = this.target;
    // Unbind works once: the first call nulls target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fiSelect = null;
    target.tvTitle = null;
    target.tvReporter = null;
    target.tvDept = null;
    target.fiArrow = null;
  }
}

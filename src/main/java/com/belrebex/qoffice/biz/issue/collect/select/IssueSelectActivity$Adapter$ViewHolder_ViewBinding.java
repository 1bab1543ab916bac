/*
 * Attaches the five row views of an issue-select list item to a ViewHolder's fields by id and
 * detaches them again. The constructor fills each field with a required lookup, and unbind nulls
 * those same fields; each binding can be unbound once.
 */
package com.belrebex.qoffice.biz.issue.collect.select;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class IssueSelectActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private IssueSelectActivity.Adapter.ViewHolder target;

  public IssueSelectActivity$Adapter$ViewHolder_ViewBinding(IssueSelectActivity.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.fiSelect = Utils.findRequiredViewAsType(source, R.id.fi_select, "field 'fiSelect'", FontIcon.class);
    // The title id is read from the ysx R class, while the other ids here come from uban.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvReporter = Utils.findRequiredViewAsType(source, R.id.tv_reporter, "field 'tvReporter'", TextView.class);
    target.tvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", TextView.class);
    target.fiArrow = Utils.findRequiredViewAsType(source, R.id.fi_arrow, "field 'fiArrow'", FontIcon.class);
  }

  @Override
  public void unbind() {
    IssueSelectActivity.Adapter.ViewHolder target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fiSelect = null;
    target.tvTitle = null;
    target.tvReporter = null;
    target.tvDept = null;
    target.fiArrow = null;
  }
}

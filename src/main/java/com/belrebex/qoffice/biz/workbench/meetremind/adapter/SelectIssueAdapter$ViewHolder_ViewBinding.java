/*
 * Binds the four widgets of one SelectIssueAdapter row into its ViewHolder fields, and clears them
 * again on unbind. Each lookup checks that the id exists under source and has the stated type, and
 * throws otherwise. The id for tvTitle comes from com.belrebex.ysx.R, while the other three use
 * com.belrebex.uban.R.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class SelectIssueAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectIssueAdapter.ViewHolder target;

  public SelectIssueAdapter$ViewHolder_ViewBinding(SelectIssueAdapter.ViewHolder target, View source) {
    this.target = target;

    target.fiDelete = Utils.findRequiredViewAsType(source, R.id.fi_delete, "field 'fiDelete'", FontIcon.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.fiDrag = Utils.findRequiredViewAsType(source, R.id.fi_drag, "field 'fiDrag'", FontIcon.class);
  }

  @Override
  public void unbind() {
    SelectIssueAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fiDelete = null;
    target.tvNumber = null;
    target.tvTitle = null;
    target.fiDrag = null;
  }
}

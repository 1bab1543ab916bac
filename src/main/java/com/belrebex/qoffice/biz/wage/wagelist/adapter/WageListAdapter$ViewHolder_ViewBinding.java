/*
 * Links the fields of one WageListAdapter.ViewHolder to the views of an inflated row, and clears
 * those fields again in unbind. The ids come from the R classes of several modules.
 */
package com.belrebex.qoffice.biz.wage.wagelist.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.mail.R;

public class WageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WageListAdapter.ViewHolder target;

  public WageListAdapter$ViewHolder_ViewBinding(WageListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the row lacks the id or holds a view of another
    // type, so the row layout must contain all five views.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.type_tv, "field 'typeTv'", TextView.class);
    target.tvLock = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_lock, "field 'tvLock'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.item, "field 'item'", LinearLayout.class);
    target.lineView = Utils.findRequiredView(source, com.belrebex.base.R.id.line_view, "field 'lineView'");
  }

  @Override
  public void unbind() {
    WageListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.typeTv = null;
    target.tvLock = null;
    target.item = null;
    target.lineView = null;
  }
}

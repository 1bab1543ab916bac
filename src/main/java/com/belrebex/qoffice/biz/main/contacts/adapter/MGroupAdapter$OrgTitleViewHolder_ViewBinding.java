/*
 * Binds the organization title row's arrow icon, size TextView and container layout to
 * OrgTitleViewHolder, failing if any required view is missing or mistyped.
 */
package com.belrebex.qoffice.biz.main.contacts.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class MGroupAdapter$OrgTitleViewHolder_ViewBinding implements Unbinder {
  private MGroupAdapter.OrgTitleViewHolder target;

  public MGroupAdapter$OrgTitleViewHolder_ViewBinding(MGroupAdapter.OrgTitleViewHolder target,
      View source) {
    this.target = target;

    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btn1'", FontIcon.class);
    target.tvOrgSize = Utils.findRequiredViewAsType(source, R.id.tv_org_size, "field 'tvOrgSize'", TextView.class);
    target.orgGroupItem = Utils.findRequiredViewAsType(source, R.id.org_group_item, "field 'orgGroupItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MGroupAdapter.OrgTitleViewHolder target = this.target;
    // Nulling target before clearing the fields makes unbind a one-time operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn1 = null;
    target.tvOrgSize = null;
    target.orgGroupItem = null;
  }
}

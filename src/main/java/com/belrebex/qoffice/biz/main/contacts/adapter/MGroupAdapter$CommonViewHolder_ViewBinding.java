/*
 * Looks up the name, count and type-label TextViews in a group row and stores them on
 * CommonViewHolder; the lookup throws if a required view is missing or has another type. unbind
 * nulls all three fields once and throws IllegalStateException if called again.
 */
package com.belrebex.qoffice.biz.main.contacts.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class MGroupAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private MGroupAdapter.CommonViewHolder target;

  public MGroupAdapter$CommonViewHolder_ViewBinding(MGroupAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.group_item_name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.group_item_count, "field 'count'", TextView.class);
    target.departmentIcon = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.group_item_icon, "field 'departmentIcon'", TextView.class);
  }

  @Override
  public void unbind() {
    MGroupAdapter.CommonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.count = null;
    target.departmentIcon = null;
  }
}

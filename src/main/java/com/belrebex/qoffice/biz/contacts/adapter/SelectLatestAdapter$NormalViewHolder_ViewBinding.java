/*
 * Fills the receiver row holder's name and count text fields by looking up each by id with a type
 * check, and nulls both on unbind. The binding keeps the holder until unbind, which may run only
 * once.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

public class SelectLatestAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private SelectLatestAdapter.NormalViewHolder target;

  public SelectLatestAdapter$NormalViewHolder_ViewBinding(SelectLatestAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.group_item_name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.group_item_count, "field 'count'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectLatestAdapter.NormalViewHolder target = this.target;
    // Calling unbind again throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.count = null;
  }
}

/*
 * Binds AddViewHolder's createItem to the create_item view of the inflated row and clears it on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.main.contacts.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class MGroupAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private MGroupAdapter.AddViewHolder target;

  public MGroupAdapter$AddViewHolder_ViewBinding(MGroupAdapter.AddViewHolder target, View source) {
    this.target = target;

    target.createItem = Utils.findRequiredViewAsType(source, R.id.create_item, "field 'createItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MGroupAdapter.AddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createItem = null;
  }
}

/*
 * Binds the add-header holder's tag name field, member layout and add layout to views found by id
 * under the source view, and clears them on unbind. Each lookup throws if the view is missing or
 * has the wrong type.
 */
package com.belrebex.qoffice.biz.tag.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class AddOREditTagAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private AddOREditTagAdapter.AddViewHolder target;

  public AddOREditTagAdapter$AddViewHolder_ViewBinding(AddOREditTagAdapter.AddViewHolder target,
      View source) {
    this.target = target;

    target.tagNameEt = Utils.findRequiredViewAsType(source, R.id.tag_name_et, "field 'tagNameEt'", EditText.class);
    target.memberLayout = Utils.findRequiredViewAsType(source, R.id.member_layout, "field 'memberLayout'", LinearLayout.class);
    // The add layout id comes from a different R class than the other two ids, so the header
    // layout must contain views from both id sets.
    target.addLayout = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.add_layout, "field 'addLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddOREditTagAdapter.AddViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagNameEt = null;
    target.memberLayout = null;
    target.addLayout = null;
  }
}

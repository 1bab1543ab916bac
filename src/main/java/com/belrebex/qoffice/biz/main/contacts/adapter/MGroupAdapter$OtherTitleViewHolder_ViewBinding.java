/*
 * Binds the other-groups title row's arrow icon, size TextView and container layout to
 * OtherTitleViewHolder, failing if any required view is missing or mistyped.
 */
package com.belrebex.qoffice.biz.main.contacts.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class MGroupAdapter$OtherTitleViewHolder_ViewBinding implements Unbinder {
  private MGroupAdapter.OtherTitleViewHolder target;

  public MGroupAdapter$OtherTitleViewHolder_ViewBinding(MGroupAdapter.OtherTitleViewHolder target,
      View source) {
    this.target = target;

    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'btn2'", FontIcon.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.otherGroupItem = Utils.findRequiredViewAsType(source, R.id.other_group_item, "field 'otherGroupItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MGroupAdapter.OtherTitleViewHolder target = this.target;
    // Nulling target before clearing the fields makes unbind a one-time operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn2 = null;
    target.tvSize = null;
    target.otherGroupItem = null;
  }
}

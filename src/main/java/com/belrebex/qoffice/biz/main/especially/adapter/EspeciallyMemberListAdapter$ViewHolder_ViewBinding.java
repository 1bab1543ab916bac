/*
 * Looks up the avatar, title, divider and row views of a member row by id inside the source view
 * and stores them in the holder's fields. Each lookup is required, so a row layout missing any of
 * these ids fails when the binding is built.
 */
package com.belrebex.qoffice.biz.main.especially.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.ysx.R;

public class EspeciallyMemberListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EspeciallyMemberListAdapter.ViewHolder target;

  public EspeciallyMemberListAdapter$ViewHolder_ViewBinding(EspeciallyMemberListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'avatar'", AvatarImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // Unlike the three lookups above, the row id is taken from the com.belrebex.uban R class, the
    // same one the holder's annotation uses.
    target.item = Utils.findRequiredView(source, com.belrebex.uban.R.id.item_layout, "field 'item'");
  }

  @Override
  public void unbind() {
    EspeciallyMemberListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields means a second unbind hits the check above
    // and throws.
    this.target = null;

    target.avatar = null;
    target.tvTitle = null;
    target.line = null;
    target.item = null;
  }
}

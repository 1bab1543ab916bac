/*
 * Fills a member-row holder's avatar, name, role label, change-role button and checkbox fields
 * from its row view, and nulls them again on unbind. The constructor stores the holder before the
 * lookups so that unbind can reach the same object later. Each required lookup fails when its id
 * is missing from the row layout. Calling unbind twice throws, because target is cleared first.
 */
package com.belrebex.qoffice.biz.clouddisk.sharefilelist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.ysx.R;

public class MemberListActivity$UserAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private MemberListActivity.UserAdapter.NormalViewHolder target;

  public MemberListActivity$UserAdapter$NormalViewHolder_ViewBinding(
      MemberListActivity.UserAdapter.NormalViewHolder target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'avatar'", AvatarImageView.class);
    target.nametv = Utils.findRequiredViewAsType(source, com.belrebex.mail.R.id.name_tv, "field 'nametv'", TextView.class);
    // role_tv and change_role are bound as plain View, since the adapter only toggles their
    // visibility and sets their click listener.
    target.roleTv = Utils.findRequiredView(source, com.belrebex.uban.R.id.role_tv, "field 'roleTv'");
    target.changeRoleBtn = Utils.findRequiredView(source, com.belrebex.uban.R.id.change_role, "field 'changeRoleBtn'");
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    MemberListActivity.UserAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.nametv = null;
    target.roleTv = null;
    target.changeRoleBtn = null;
    target.checkBox = null;
  }
}

/*
 * The super constructor fills name, count and departmentIcon first, and then the group avatar view
 * is bound. unbind clears the avatar and then delegates to super.unbind for the inherited fields.
 * A repeated call throws from this class's own check before reaching super.
 */
package com.belrebex.qoffice.biz.main.contacts.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.ysx.R;

public class MGroupAdapter$NormalViewHolder_ViewBinding extends MGroupAdapter$CommonViewHolder_ViewBinding {
  private MGroupAdapter.NormalViewHolder target;

  public MGroupAdapter$NormalViewHolder_ViewBinding(MGroupAdapter.NormalViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.groupAvatarItemView = Utils.findRequiredViewAsType(source, R.id.group_avatar, "field 'groupAvatarItemView'", GroupAvatarItemView.class);
  }

  @Override
  public void unbind() {
    MGroupAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupAvatarItemView = null;

    super.unbind();
  }
}

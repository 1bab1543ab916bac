/*
 * Extends the shared group row binding with the group avatar view. The parent fills the common
 * fields first and this class then adds the avatar; unbind clears the avatar before handing over
 * to the parent's unbind.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.ysx.R;

public class MyGroupAdapter$NormalViewHolder_ViewBinding extends MyGroupAdapter$CommonViewHolder_ViewBinding {
  private MyGroupAdapter.NormalViewHolder target;

  public MyGroupAdapter$NormalViewHolder_ViewBinding(MyGroupAdapter.NormalViewHolder target,
      View source) {
    super(target, source);

    // Kept in its own field because the parent's target field is private.
    this.target = target;

    target.groupAvatarItemView = Utils.findRequiredViewAsType(source, R.id.group_avatar, "field 'groupAvatarItemView'", GroupAvatarItemView.class);
  }

  @Override
  public void unbind() {
    MyGroupAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupAvatarItemView = null;

    super.unbind();
  }
}

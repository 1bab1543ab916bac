package com.belrebex.qoffice.biz.main.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.ysx.R;

public class ConversationAdapter$NormalViewHolder_ViewBinding extends ConversationAdapter$CommonViewHolder_ViewBinding {
  private ConversationAdapter.NormalViewHolder target;

  public ConversationAdapter$NormalViewHolder_ViewBinding(ConversationAdapter.NormalViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.conversation_item_avatar, "field 'avatar'", AvatarImageView.class);
    target.groupAvatarItemView = Utils.findRequiredViewAsType(source, R.id.group_avatar, "field 'groupAvatarItemView'", GroupAvatarItemView.class);
  }

  @Override
  public void unbind() {
    ConversationAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.groupAvatarItemView = null;

    super.unbind();
  }
}

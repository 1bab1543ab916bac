/*
 * Finds the four views every collection row shares (avatar, name, time and group avatar grid) in a
 * row's view and assigns them to the holder, then nulls them on unbind. Each row-type binding
 * extends this class and calls into it from both its constructor and its unbind.
 */
package com.belrebex.qoffice.biz.collection.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.uban.R;

public class CollectionsAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private CollectionsAdapter.CommonViewHolder target;

  public CollectionsAdapter$CommonViewHolder_ViewBinding(CollectionsAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarImageView.class);
    // The ids come from three different R classes, so every row layout that uses this binding must
    // contain views with all four ids.
    target.nameTv = Utils.findRequiredViewAsType(source, com.belrebex.mail.R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, com.belrebex.mail.R.id.time_tv, "field 'timeTv'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.group_avatar, "field 'mGridView'", GroupAvatarItemView.class);
  }

  @Override
  public void unbind() {
    CollectionsAdapter.CommonViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.nameTv = null;
    target.timeTv = null;
    target.mGridView = null;
  }
}

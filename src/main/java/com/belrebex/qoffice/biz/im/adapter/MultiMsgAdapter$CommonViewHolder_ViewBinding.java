/*
 * Looks up the avatar, name and time views that every message row shares, stores them in a
 * CommonViewHolder, and nulls them again on unbind. Each row subclass calls this constructor first
 * and chains to this unbind last, so the shared fields are bound before its own fields and
 * released after them.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.uban.R;

public class MultiMsgAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private MultiMsgAdapter.CommonViewHolder target;

  public MultiMsgAdapter$CommonViewHolder_ViewBinding(MultiMsgAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the row layout lacks the id or the view has another type; the
    // quoted text names the field in that error.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, com.belrebex.mail.R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, com.belrebex.mail.R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MultiMsgAdapter.CommonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.nameTv = null;
    target.timeTv = null;
  }
}

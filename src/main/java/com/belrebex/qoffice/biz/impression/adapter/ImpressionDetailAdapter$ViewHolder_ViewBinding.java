/*
 * Wires the avatar, name and time views of an ImpressionDetailAdapter.ViewHolder from an inflated
 * user row and releases them on unbind. The constructor fills all three fields at once. unbind
 * nulls the target first, so it works only once and a repeat call throws.
 */
package com.belrebex.qoffice.biz.impression.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.uban.R;

public class ImpressionDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImpressionDetailAdapter.ViewHolder target;

  public ImpressionDetailAdapter$ViewHolder_ViewBinding(ImpressionDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view is of another type, so
    // a layout change shows up when the holder is created.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarImageView.class);
    // Name and time ids come from the mail module's R class, not this module's, so that layout
    // must keep those ids.
    target.nameTv = Utils.findRequiredViewAsType(source, com.belrebex.mail.R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, com.belrebex.mail.R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ImpressionDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.nameTv = null;
    target.timeTv = null;
  }
}

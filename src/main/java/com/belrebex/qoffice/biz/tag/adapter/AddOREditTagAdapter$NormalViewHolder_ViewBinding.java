/*
 * Binds the member row holder's avatar and title views by id under the source view, and nulls them
 * on unbind. Both lookups throw if the view is absent or of the wrong type.
 */
package com.belrebex.qoffice.biz.tag.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.ysx.R;

public class AddOREditTagAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private AddOREditTagAdapter.NormalViewHolder target;

  public AddOREditTagAdapter$NormalViewHolder_ViewBinding(AddOREditTagAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'avatar'", AvatarImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AddOREditTagAdapter.NormalViewHolder target = this.target;
    // Clearing target first makes any later unbind call throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.nameTv = null;
  }
}

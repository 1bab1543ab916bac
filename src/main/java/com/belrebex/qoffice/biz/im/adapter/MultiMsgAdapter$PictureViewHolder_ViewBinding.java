/*
 * Adds the picture row's image view to the shared row bindings and releases it on unbind, clearing
 * its own field before handing over to the common unbind.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.uban.R;

public class MultiMsgAdapter$PictureViewHolder_ViewBinding extends MultiMsgAdapter$CommonViewHolder_ViewBinding {
  private MultiMsgAdapter.PictureViewHolder target;

  public MultiMsgAdapter$PictureViewHolder_ViewBinding(MultiMsgAdapter.PictureViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    MultiMsgAdapter.PictureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any further unbind call fail at the check above.
    this.target = null;

    target.simpleDraweeView = null;

    super.unbind();
  }
}

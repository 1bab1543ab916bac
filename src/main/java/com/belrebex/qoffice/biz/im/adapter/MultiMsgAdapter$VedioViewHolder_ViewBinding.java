/*
 * Binds the four views of the video row (thumbnail, overlay mask, size label and duration label)
 * on top of the shared row views. Unbind clears them in the same order, then the common fields are
 * released by the superclass.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.uban.R;

public class MultiMsgAdapter$VedioViewHolder_ViewBinding extends MultiMsgAdapter$CommonViewHolder_ViewBinding {
  private MultiMsgAdapter.VedioViewHolder target;

  public MultiMsgAdapter$VedioViewHolder_ViewBinding(MultiMsgAdapter.VedioViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.vedio_image, "field 'simpleDraweeView'", SimpleDraweeView.class);
    // The mask is bound as a plain View because the adapter only switches its visibility.
    target.mask = Utils.findRequiredView(source, R.id.vedio_image_mask, "field 'mask'");
    target.sizeView = Utils.findRequiredViewAsType(source, R.id.vedio_size, "field 'sizeView'", TextView.class);
    target.durationView = Utils.findRequiredViewAsType(source, R.id.vedio_duration, "field 'durationView'", TextView.class);
  }

  @Override
  public void unbind() {
    MultiMsgAdapter.VedioViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.mask = null;
    target.sizeView = null;
    target.durationView = null;

    super.unbind();
  }
}

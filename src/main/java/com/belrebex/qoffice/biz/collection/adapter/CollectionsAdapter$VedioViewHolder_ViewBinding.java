/*
 * Binds the video row's thumbnail, overlay mask, file size and duration views on top of the shared
 * row views, and clears all four on unbind.
 */
package com.belrebex.qoffice.biz.collection.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.uban.R;

public class CollectionsAdapter$VedioViewHolder_ViewBinding extends CollectionsAdapter$CommonViewHolder_ViewBinding {
  private CollectionsAdapter.VedioViewHolder target;

  public CollectionsAdapter$VedioViewHolder_ViewBinding(CollectionsAdapter.VedioViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // The holder's simpleDraweeView field is bound from the vedio_image id here, not from a
    // simpleDraweeView id as in the picture row.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.vedio_image, "field 'simpleDraweeView'", SimpleDraweeView.class);
    // The mask is looked up as a plain View, so a view of any type with this id satisfies the
    // binding.
    target.mask = Utils.findRequiredView(source, R.id.vedio_image_mask, "field 'mask'");
    target.sizeView = Utils.findRequiredViewAsType(source, R.id.vedio_size, "field 'sizeView'", TextView.class);
    target.durationView = Utils.findRequiredViewAsType(source, R.id.vedio_duration, "field 'durationView'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionsAdapter.VedioViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.mask = null;
    target.sizeView = null;
    target.durationView = null;

    super.unbind();
  }
}

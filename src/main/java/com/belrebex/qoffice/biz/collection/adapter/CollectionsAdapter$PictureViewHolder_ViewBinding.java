/*
 * Binds the picture row's image view on top of the shared row views and clears it on unbind.
 */
package com.belrebex.qoffice.biz.collection.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.uban.R;

public class CollectionsAdapter$PictureViewHolder_ViewBinding extends CollectionsAdapter$CommonViewHolder_ViewBinding {
  private CollectionsAdapter.PictureViewHolder target;

  public CollectionsAdapter$PictureViewHolder_ViewBinding(CollectionsAdapter.PictureViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // This lookup throws if the inflated picture layout has no simpleDraweeView, or if that view
    // is not a SimpleDraweeView.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    CollectionsAdapter.PictureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;

    super.unbind();
  }
}

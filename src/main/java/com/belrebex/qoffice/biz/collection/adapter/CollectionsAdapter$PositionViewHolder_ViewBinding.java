/*
 * Binds the position row's preview image, title and address text on top of the shared row views,
 * and clears them on unbind.
 */
package com.belrebex.qoffice.biz.collection.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.uban.R;

public class CollectionsAdapter$PositionViewHolder_ViewBinding extends CollectionsAdapter$CommonViewHolder_ViewBinding {
  private CollectionsAdapter.PositionViewHolder target;

  public CollectionsAdapter$PositionViewHolder_ViewBinding(CollectionsAdapter.PositionViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // pic_view is the same id that the link row binds; each binding searches only its own row
    // view, so the two layouts can share the id.
    target.picView = Utils.findRequiredViewAsType(source, R.id.pic_view, "field 'picView'", SimpleDraweeView.class);
    target.positionTitleTv = Utils.findRequiredViewAsType(source, R.id.position_title_tv, "field 'positionTitleTv'", TextView.class);
    target.cityPositionTv = Utils.findRequiredViewAsType(source, R.id.city_position_tv, "field 'cityPositionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionsAdapter.PositionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This class nulls its own fields before super.unbind clears the shared ones.
    target.picView = null;
    target.positionTitleTv = null;
    target.cityPositionTv = null;

    super.unbind();
  }
}

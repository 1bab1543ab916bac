/*
 * Adds the link row's preview image and title to the common row binding, and nulls them before
 * passing unbind on to the superclass.
 */
package com.belrebex.qoffice.biz.collection.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.uban.R;

public class CollectionsAdapter$LinkViewHolder_ViewBinding extends CollectionsAdapter$CommonViewHolder_ViewBinding {
  private CollectionsAdapter.LinkViewHolder target;

  public CollectionsAdapter$LinkViewHolder_ViewBinding(CollectionsAdapter.LinkViewHolder target,
      View source) {
    // The superclass call binds the shared avatar, name, time and grid views first and keeps its
    // own private target, so this class stores the holder again for its own unbind.
    super(target, source);

    this.target = target;

    target.picView = Utils.findRequiredViewAsType(source, R.id.pic_view, "field 'picView'", SimpleDraweeView.class);
    target.linkTitleTv = Utils.findRequiredViewAsType(source, R.id.link_title_tv, "field 'linkTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionsAdapter.LinkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picView = null;
    target.linkTitleTv = null;

    super.unbind();
  }
}

/*
 * Binds the holder's image and close-button fields to views found by id in the inflated item view,
 * and unbind clears them again. Unbind nulls the target reference first, so a second unbind call
 * throws.
 */
package com.belrebex.qoffice.biz.main.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.ysx.R;

public class BannerLoopPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BannerLoopPagerAdapter.ViewHolder target;

  public BannerLoopPagerAdapter$ViewHolder_ViewBinding(BannerLoopPagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Butterknife's findRequiredView fails with the quoted field name when the layout lacks the
    // id.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", SimpleDraweeView.class);
    target.close = Utils.findRequiredView(source, R.id.close, "field 'close'");
  }

  @Override
  public void unbind() {
    BannerLoopPagerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.close = null;
  }
}

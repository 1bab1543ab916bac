/*
 * Binds the banner item's img and close views into a ViewHolder, failing with an error that names
 * the field when either id is missing, and clears them again in unbind.
 */
package com.belrebex.qoffice.biz.contacts.manager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.ysx.R;

public class ApplyAdminActivity$MLoopPagerAdapter$ViewHolder_ViewBinding implements Unbinder {

  private ApplyAdminActivity.MLoopPagerAdapter.ViewHolder target;

  public ApplyAdminActivity$MLoopPagerAdapter$ViewHolder_ViewBinding(ApplyAdminActivity.MLoopPagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'",
        SimpleDraweeView.class);
    target.close = Utils.findRequiredView(source, R.id.close, "field 'close'");
  }

  @Override
  public void unbind() {
    ApplyAdminActivity.MLoopPagerAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before clearing the fields makes any second unbind call fail the check above
    // and throw.
    this.target = null;

    target.img = null;
    target.close = null;
  }
}

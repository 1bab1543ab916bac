/*
 * Connects a BannerHolder to its layout. The constructor looks up the pager and three text views
 * by id and stores them in the holder's fields, and unbind clears them again.
 */
package com.belrebex.qoffice.biz.work.adapter.workholder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class BannerHolder_ViewBinding implements Unbinder {
  private BannerHolder target;

  public BannerHolder_ViewBinding(BannerHolder target, View source) {
    this.target = target;

    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mVpContent'", ViewPager.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'mTvCurrent'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    BannerHolder target = this.target;
    // A second unbind call fails here because target was nulled by the first. Clearing the fields
    // drops the holder's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpContent = null;
    target.mTvTitle = null;
    target.mTvCurrent = null;
    target.mTvTotal = null;
  }
}

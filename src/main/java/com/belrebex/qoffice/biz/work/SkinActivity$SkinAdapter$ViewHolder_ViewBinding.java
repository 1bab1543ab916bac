/*
 * Binds the skin list row's views onto a SkinActivity.SkinAdapter.ViewHolder. The constructor
 * finds four views in the row by id, requires each to exist, and stores it in the holder's fields.
 * unbind nulls those fields and the stored target.
 */
package com.belrebex.qoffice.biz.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class SkinActivity$SkinAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SkinActivity.SkinAdapter.ViewHolder target;

  @UiThread
  public SkinActivity$SkinAdapter$ViewHolder_ViewBinding(SkinActivity.SkinAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvDemo = Utils.findRequiredViewAsType(source, R.id.iv_demo, "field 'mIvDemo'", ImageView.class);
    // The name view's id comes from com.belrebex.ysx.R, while the other three ids come from
    // com.belrebex.uban.R.
    target.mTvName = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mFiSelect = Utils.findRequiredViewAsType(source, R.id.fi_select, "field 'mFiSelect'", FontIcon.class);
    // mRlRoot is fetched as a plain View with no cast, because the holder only sets a click
    // listener on it.
    target.mRlRoot = Utils.findRequiredView(source, R.id.rl_root, "field 'mRlRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinActivity.SkinAdapter.ViewHolder target = this.target;
    // unbind may run only once: the first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDemo = null;
    target.mTvName = null;
    target.mFiSelect = null;
    target.mRlRoot = null;
  }
}

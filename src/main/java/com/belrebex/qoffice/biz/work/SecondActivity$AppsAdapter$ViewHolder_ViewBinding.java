/*
 * Binds the icon, name and root views of one app tile in SecondActivity's grid and releases them
 * in unbind. The ids come from the R classes of two modules.
 */
package com.belrebex.qoffice.biz.work;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class SecondActivity$AppsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SecondActivity.AppsAdapter.ViewHolder target;

  public SecondActivity$AppsAdapter$ViewHolder_ViewBinding(SecondActivity.AppsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once when the tile layout lacks the id or holds another view type.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SecondActivity.AppsAdapter.ViewHolder target = this.target;
    // unbind may run only once; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mLlRoot = null;
  }
}

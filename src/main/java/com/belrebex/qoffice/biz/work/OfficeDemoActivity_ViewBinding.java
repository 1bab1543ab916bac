/*
 * Looks up OfficeDemoActivity's two image views in source and assigns them to its fields, then
 * clears them in unbind.
 */
package com.belrebex.qoffice.biz.work;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class OfficeDemoActivity_ViewBinding implements Unbinder {
  private OfficeDemoActivity target;

  public OfficeDemoActivity_ViewBinding(OfficeDemoActivity target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mIvBar = Utils.findRequiredViewAsType(source, R.id.iv_bar, "field 'mIvBar'", ImageView.class);
  }

  @Override
  public void unbind() {
    OfficeDemoActivity target = this.target;
    // A second unbind throws because target is already null. The fields are cleared only after
    // target is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mIvBar = null;
  }
}

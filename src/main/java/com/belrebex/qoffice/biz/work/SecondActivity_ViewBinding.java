/*
 * Finds SecondActivity's top bar and app grid in source and assigns them to its fields. unbind
 * nulls them and rejects a second call.
 */
package com.belrebex.qoffice.biz.work;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.uban.R;

public class SecondActivity_ViewBinding implements Unbinder {
  private SecondActivity target;

  public SecondActivity_ViewBinding(SecondActivity target, View source) {
    this.target = target;

    target.mTitleTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTitleTopBar'", TitleTopBar.class);
    // Both views must exist with these types, or the lookup fails when the activity is bound.
    target.mRvApps = Utils.findRequiredViewAsType(source, R.id.rv_apps, "field 'mRvApps'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SecondActivity target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTopBar = null;
    target.mRvApps = null;
  }
}

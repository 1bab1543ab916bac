/*
 * Binds TabFragment's prvTab to the required prv_tab view inside the given root, and clears that
 * field on unbind. A second unbind throws IllegalStateException because the target is set to null
 * after the first.
 */
package com.belrebex.qoffice.biz.homepage.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.qoffice.biz.homepage.widget.NestedRecycleView;
import com.belrebex.uban.R;

public class TabFragment_ViewBinding implements Unbinder {
  private TabFragment target;

  public TabFragment_ViewBinding(TabFragment target, View source) {
    this.target = target;

    target.prvTab = Utils.findRequiredViewAsType(source, R.id.prv_tab, "field 'prvTab'", NestedRecycleView.class);
  }

  @Override
  public void unbind() {
    TabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prvTab = null;
  }
}

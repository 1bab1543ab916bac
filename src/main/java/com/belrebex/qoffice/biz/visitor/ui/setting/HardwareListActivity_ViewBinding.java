/*
 * Connects HardwareListActivity's layout to the activity. The constructor fills the RecyclerView
 * field and makes taps on the add view call add through a debouncing listener; unbind clears both
 * once.
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class HardwareListActivity_ViewBinding implements Unbinder {
  private HardwareListActivity target;

  private View viewTvAdd;

  public HardwareListActivity_ViewBinding(final HardwareListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    // The lookup throws if the add id is missing from the source view.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'add'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null.
   */
  @Override
  public void unbind() {
    HardwareListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}

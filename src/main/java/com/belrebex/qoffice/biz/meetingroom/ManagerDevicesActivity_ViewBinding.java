/*
 * Wires a ManagerDevicesActivity to its layout by finding recycler_view in the given root view and
 * storing it in the activity's recyclerView field. unbind clears that field and can run only once
 * for each binding.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class ManagerDevicesActivity_ViewBinding implements Unbinder {
  private ManagerDevicesActivity target;

  public ManagerDevicesActivity_ViewBinding(ManagerDevicesActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ManagerDevicesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

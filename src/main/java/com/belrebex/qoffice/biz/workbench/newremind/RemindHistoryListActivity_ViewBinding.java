/*
 * Binds the recycler_view view to RemindHistoryListActivity's recyclerView field and clears it in
 * unbind. The lookup throws if the view is missing or is not a RecyclerView, and a second unbind
 * throws.
 */
package com.belrebex.qoffice.biz.workbench.newremind;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class RemindHistoryListActivity_ViewBinding implements Unbinder {
  private RemindHistoryListActivity target;

  public RemindHistoryListActivity_ViewBinding(RemindHistoryListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RemindHistoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

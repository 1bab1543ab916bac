/*
 * Binds RecordersListActivity's recycler view and title text to their layout views, and clears
 * both fields on unbind.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class RecordersListActivity_ViewBinding implements Unbinder {

  private RecordersListActivity target;

  public RecordersListActivity_ViewBinding(RecordersListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has the wrong type; the field
    // description is used in that error.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordersListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.titleTv = null;
  }
}

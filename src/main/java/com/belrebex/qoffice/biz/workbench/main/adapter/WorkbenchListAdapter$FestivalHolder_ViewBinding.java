/*
 * Binds and releases the single festival-title view of a FestivalHolder: the constructor looks up
 * R.id.txt_festival in the row view and stores it in the holder, and unbind sets that field back
 * to null.
 */
package com.belrebex.qoffice.biz.workbench.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class WorkbenchListAdapter$FestivalHolder_ViewBinding implements Unbinder {
  private WorkbenchListAdapter.FestivalHolder target;

  public WorkbenchListAdapter$FestivalHolder_ViewBinding(WorkbenchListAdapter.FestivalHolder target,
      View source) {
    this.target = target;

    target.txtFestival = Utils.findRequiredViewAsType(source, R.id.txt_festival, "field 'txtFestival'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkbenchListAdapter.FestivalHolder target = this.target;
    // Because target is cleared right after this check, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFestival = null;
  }
}

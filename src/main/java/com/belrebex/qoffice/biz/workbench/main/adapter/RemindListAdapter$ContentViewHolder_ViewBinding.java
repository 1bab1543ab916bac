/*
 * Finds the time label, detail container and divider of a reminder day row in the row view and
 * assigns them to the holder's fields. Unbind clears them again, and a second unbind throws.
 */
package com.belrebex.qoffice.biz.workbench.main.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.mail.R;

public class RemindListAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private RemindListAdapter.ContentViewHolder target;

  public RemindListAdapter$ContentViewHolder_ViewBinding(RemindListAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or has the wrong view type, so the row
    // layout must contain all three ids.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.data_layout, "field 'dataLayout'", LinearLayout.class);
    target.mDivider = Utils.findRequiredView(source, com.belrebex.uban.R.id.view_divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    RemindListAdapter.ContentViewHolder target = this.target;
    // A repeated unbind finds a null target here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.dataLayout = null;
    target.mDivider = null;
  }
}

/*
 * Finds the see-history layout in a header row and assigns it to the holder, which then attaches
 * its click handler to it. Unbind clears the field, and a second call throws.
 */
package com.belrebex.qoffice.biz.workbench.main.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class RemindListAdapter$HeaderSeeHistoryViewHolder_ViewBinding implements Unbinder {
  private RemindListAdapter.HeaderSeeHistoryViewHolder target;

  public RemindListAdapter$HeaderSeeHistoryViewHolder_ViewBinding(
      RemindListAdapter.HeaderSeeHistoryViewHolder target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a LinearLayout.
    target.seeHistoryLayout = Utils.findRequiredViewAsType(source, R.id.see_history_layout, "field 'seeHistoryLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RemindListAdapter.HeaderSeeHistoryViewHolder target = this.target;
    // A repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seeHistoryLayout = null;
  }
}

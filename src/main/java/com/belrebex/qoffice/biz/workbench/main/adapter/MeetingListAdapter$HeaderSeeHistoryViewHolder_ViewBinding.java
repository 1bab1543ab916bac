/*
 * Fills HeaderSeeHistoryViewHolder.seeHistoryLayout from the item view and releases it when unbind
 * is called.
 */
package com.belrebex.qoffice.biz.workbench.main.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class MeetingListAdapter$HeaderSeeHistoryViewHolder_ViewBinding implements Unbinder {
  private MeetingListAdapter.HeaderSeeHistoryViewHolder target;

  public MeetingListAdapter$HeaderSeeHistoryViewHolder_ViewBinding(
      MeetingListAdapter.HeaderSeeHistoryViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is absent or is not a LinearLayout.
    target.seeHistoryLayout = Utils.findRequiredViewAsType(source, R.id.see_history_layout, "field 'seeHistoryLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeetingListAdapter.HeaderSeeHistoryViewHolder target = this.target;
    // Calling unbind again after the target was released throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seeHistoryLayout = null;
  }
}

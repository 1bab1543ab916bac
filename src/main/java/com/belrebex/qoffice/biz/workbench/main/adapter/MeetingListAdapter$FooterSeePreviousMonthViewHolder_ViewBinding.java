/*
 * Sets FooterSeePreviousMonthViewHolder.previousMonthLayout from the item view and sets it back to
 * null on unbind.
 */
package com.belrebex.qoffice.biz.workbench.main.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class MeetingListAdapter$FooterSeePreviousMonthViewHolder_ViewBinding implements Unbinder {
  private MeetingListAdapter.FooterSeePreviousMonthViewHolder target;

  public MeetingListAdapter$FooterSeePreviousMonthViewHolder_ViewBinding(
      MeetingListAdapter.FooterSeePreviousMonthViewHolder target, View source) {
    this.target = target;

    // Throws when no view with this id exists or it is not a LinearLayout, and the quoted field
    // name appears in the error.
    target.previousMonthLayout = Utils.findRequiredViewAsType(source, R.id.previous_month_layout, "field 'previousMonthLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeetingListAdapter.FooterSeePreviousMonthViewHolder target = this.target;
    // unbind works once; after that target is null and the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previousMonthLayout = null;
  }
}

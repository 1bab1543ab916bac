/*
 * Looks up MonthNoDataViewHolder.timeTv in the item view and nulls it again on unbind.
 */
package com.belrebex.qoffice.biz.workbench.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.mail.R;

public class MeetingListAdapter$MonthNoDataViewHolder_ViewBinding implements Unbinder {
  private MeetingListAdapter.MonthNoDataViewHolder target;

  public MeetingListAdapter$MonthNoDataViewHolder_ViewBinding(
      MeetingListAdapter.MonthNoDataViewHolder target, View source) {
    this.target = target;

    // A required lookup, so a missing or non-TextView time_tv fails at once.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetingListAdapter.MonthNoDataViewHolder target = this.target;
    // Guards against a repeated unbind, since target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
  }
}

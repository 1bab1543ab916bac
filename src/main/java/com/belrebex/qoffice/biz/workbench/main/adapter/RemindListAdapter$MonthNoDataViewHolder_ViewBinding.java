/*
 * Finds the month label of a row for a month without reminders and assigns it to the holder.
 * Unbind clears the field, and a second call throws.
 */
package com.belrebex.qoffice.biz.workbench.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.mail.R;

public class RemindListAdapter$MonthNoDataViewHolder_ViewBinding implements Unbinder {
  private RemindListAdapter.MonthNoDataViewHolder target;

  public RemindListAdapter$MonthNoDataViewHolder_ViewBinding(
      RemindListAdapter.MonthNoDataViewHolder target, View source) {
    this.target = target;

    // Throws when the row view has no time_tv or it is not a TextView.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RemindListAdapter.MonthNoDataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
  }
}

/*
 * Finds the previous-month layout in a footer row and assigns it to the holder, which then
 * subscribes to its clicks. Unbind clears the field, and a second call throws.
 */
package com.belrebex.qoffice.biz.workbench.main.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class RemindListAdapter$FooterSeePreviousMonthViewHolder_ViewBinding implements Unbinder {
  private RemindListAdapter.FooterSeePreviousMonthViewHolder target;

  public RemindListAdapter$FooterSeePreviousMonthViewHolder_ViewBinding(
      RemindListAdapter.FooterSeePreviousMonthViewHolder target, View source) {
    this.target = target;

    // Throws when the row view has no such id or the view is not a LinearLayout.
    target.previousMonthLayout = Utils.findRequiredViewAsType(source, R.id.previous_month_layout, "field 'previousMonthLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RemindListAdapter.FooterSeePreviousMonthViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previousMonthLayout = null;
  }
}

/*
 * Binds a ScheduleHolder to one day row. The constructor resolves the today marker, the date and
 * weekday texts, the entry container and the empty-state text by id, and fails if any is missing.
 * unbind sets them back to null, so the holder no longer holds the row's views.
 */
package com.belrebex.qoffice.biz.workbench.main.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ScheduleAdapter$ScheduleHolder_ViewBinding implements Unbinder {
  private ScheduleAdapter.ScheduleHolder target;

  public ScheduleAdapter$ScheduleHolder_ViewBinding(ScheduleAdapter.ScheduleHolder target, View source) {
    this.target = target;

    // Uses the untyped lookup because the field is declared as a plain View.
    target.viewToday = Utils.findRequiredView(source, R.id.view_today, "field 'viewToday'");
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtWeek = Utils.findRequiredViewAsType(source, R.id.txt_week, "field 'txtWeek'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_schedule_container, "field 'llContainer'", LinearLayout.class);
    target.txtEmptyView = Utils.findRequiredViewAsType(source, R.id.txt_empty_view, "field 'txtEmptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    ScheduleAdapter.ScheduleHolder target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewToday = null;
    target.txtDate = null;
    target.txtWeek = null;
    target.llContainer = null;
    target.txtEmptyView = null;
  }
}

/*
 * Binds a day row's views into a WeekListAdapter.ScheduleHolder. The date, weekday, entry
 * container and empty-state text are looked up by id and cast to their declared types, failing at
 * construction if any is missing. unbind clears the holder's fields and the stored target, so this
 * binding no longer holds the row's views.
 */
package com.belrebex.qoffice.biz.workbench.main.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class WeekListAdapter$ScheduleHolder_ViewBinding implements Unbinder {
  private WeekListAdapter.ScheduleHolder target;

  public WeekListAdapter$ScheduleHolder_ViewBinding(WeekListAdapter.ScheduleHolder target,
      View source) {
    this.target = target;

    // No cast is needed here because the field is typed as a plain View.
    target.viewToday = Utils.findRequiredView(source, R.id.view_today, "field 'viewToday'");
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtWeek = Utils.findRequiredViewAsType(source, R.id.txt_week, "field 'txtWeek'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_schedule_container, "field 'llContainer'", LinearLayout.class);
    target.txtEmptyView = Utils.findRequiredViewAsType(source, R.id.txt_empty_view, "field 'txtEmptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    WeekListAdapter.ScheduleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewToday = null;
    target.txtDate = null;
    target.txtWeek = null;
    target.llContainer = null;
    target.txtEmptyView = null;
  }
}

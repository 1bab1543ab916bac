/*
 * Connects an ItemHolder to the views of one inflated schedule entry. The constructor looks up
 * each field by id under the given root and casts the text fields. unbind then releases them,
 * after which the holder's fields are null.
 */
package com.belrebex.qoffice.biz.workbench.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ScheduleAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ScheduleAdapter.ItemHolder target;

  public ScheduleAdapter$ItemHolder_ViewBinding(ScheduleAdapter.ItemHolder target, View source) {
    this.target = target;

    // If any id is missing from the layout, the lookup throws, and the message names the field.
    target.viewMark = Utils.findRequiredView(source, R.id.view_mark, "field 'viewMark'");
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtConflictMark = Utils.findRequiredViewAsType(source, R.id.txt_conflict_mark, "field 'txtConflictMark'", TextView.class);
    target.txtDes = Utils.findRequiredViewAsType(source, R.id.txt_des, "field 'txtDes'", TextView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  public void unbind() {
    ScheduleAdapter.ItemHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewMark = null;
    target.txtTime = null;
    target.txtTitle = null;
    target.txtConflictMark = null;
    target.txtDes = null;
    target.viewDivider = null;
  }
}

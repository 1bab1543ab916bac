/*
 * Assigns each bound FloatActionLayout field from the views under source, and unbind nulls those
 * same fields again. Utils.findRequiredViewAsType throws when an id is missing or has another
 * type, and the quoted field name is used in that error message.
 */
package com.belrebex.qoffice.biz.workbench.main.view;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class FloatActionLayout_ViewBinding implements Unbinder {
  private FloatActionLayout target;

  public FloatActionLayout_ViewBinding(FloatActionLayout target, View source) {
    this.target = target;

    target.meetLayout = Utils.findRequiredViewAsType(source, R.id.meet_layout, "field 'meetLayout'", LinearLayout.class);
    target.remindLayout = Utils.findRequiredViewAsType(source, R.id.remind_layout, "field 'remindLayout'", LinearLayout.class);
    target.notifyLayout = Utils.findRequiredViewAsType(source, R.id.notify_layout, "field 'notifyLayout'", LinearLayout.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendar_layout, "field 'calendarLayout'", LinearLayout.class);
    // The add_btn id comes from the other R class, matching the R.id.add_btn annotation in
    // FloatActionLayout.
    target.addBtn = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.add_btn, "field 'addBtn'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    FloatActionLayout target = this.target;
    // unbind works once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meetLayout = null;
    target.remindLayout = null;
    target.notifyLayout = null;
    target.calendarLayout = null;
    target.addBtn = null;
  }
}

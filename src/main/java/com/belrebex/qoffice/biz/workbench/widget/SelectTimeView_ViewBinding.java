/*
 * Binds and releases the six view fields of a SelectTimeView, all by ids from the imported R
 * class. The constructor needs each id to resolve to a view of the field's type, so a layout
 * lacking one fails at bind time.
 */
package com.belrebex.qoffice.biz.workbench.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class SelectTimeView_ViewBinding implements Unbinder {
  private SelectTimeView target;

  public SelectTimeView_ViewBinding(SelectTimeView target, View source) {
    this.target = target;

    target.startTimeTitleTv = Utils.findRequiredViewAsType(source, R.id.start_time_title_tv, "field 'startTimeTitleTv'", TextView.class);
    target.startTimeView = Utils.findRequiredViewAsType(source, R.id.start_time_view, "field 'startTimeView'", TextView.class);
    target.startTimeLayout = Utils.findRequiredViewAsType(source, R.id.start_time_layout, "field 'startTimeLayout'", LinearLayout.class);
    target.endTimeTitleTv = Utils.findRequiredViewAsType(source, R.id.end_time_title_tv, "field 'endTimeTitleTv'", TextView.class);
    target.endTimeView = Utils.findRequiredViewAsType(source, R.id.end_time_view, "field 'endTimeView'", TextView.class);
    target.endTimeLayout = Utils.findRequiredViewAsType(source, R.id.end_time_layout, "field 'endTimeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A second call finds the target already null and throws; the first nulls every bound field so
    // the view references are dropped.
    SelectTimeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTimeTitleTv = null;
    target.startTimeView = null;
    target.startTimeLayout = null;
    target.endTimeTitleTv = null;
    target.endTimeView = null;
    target.endTimeLayout = null;
  }
}

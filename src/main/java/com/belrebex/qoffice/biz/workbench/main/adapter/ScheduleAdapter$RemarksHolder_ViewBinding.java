/*
 * Fills a RemarksHolder's two LinearLayout fields from the remarks row view by id, and each one is
 * required. unbind nulls both fields and works only once per binding.
 */
package com.belrebex.qoffice.biz.workbench.main.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ScheduleAdapter$RemarksHolder_ViewBinding implements Unbinder {
  private ScheduleAdapter.RemarksHolder target;

  public ScheduleAdapter$RemarksHolder_ViewBinding(ScheduleAdapter.RemarksHolder target, View source) {
    this.target = target;

    target.mLlRemarksContainer = Utils.findRequiredViewAsType(source, R.id.ll_remarks_container, "field 'mLlRemarksContainer'", LinearLayout.class);
    target.mLlAddRemarks = Utils.findRequiredViewAsType(source, R.id.ll_add_remarks, "field 'mLlAddRemarks'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ScheduleAdapter.RemarksHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call hits the null check above and
    // throws.
    this.target = null;

    target.mLlRemarksContainer = null;
    target.mLlAddRemarks = null;
  }
}

/*
 * Wires the child views of one entry view into a WeekListAdapter.ItemHolder and later releases
 * them. The constructor looks up each child of the source view by id and casts it to the field's
 * type, failing if any is missing or of the wrong type. unbind nulls the same fields and the
 * stored target, so it can succeed only once per instance.
 */
package com.belrebex.qoffice.biz.workbench.main.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class WeekListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private WeekListAdapter.ItemHolder target;

  public WeekListAdapter$ItemHolder_ViewBinding(WeekListAdapter.ItemHolder target, View source) {
    this.target = target;

    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtConflictMark = Utils.findRequiredViewAsType(source, R.id.txt_conflict_mark, "field 'txtConflictMark'", TextView.class);
    target.txtDes = Utils.findRequiredViewAsType(source, R.id.txt_des, "field 'txtDes'", TextView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WeekListAdapter.ItemHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding instance is released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTime = null;
    target.txtTitle = null;
    target.txtConflictMark = null;
    target.txtDes = null;
    target.mLlRoot = null;
  }
}

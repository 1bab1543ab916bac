/*
 * Connects HardwareAccessActivity's layout to the activity. The constructor looks up the name,
 * scan and type views into the activity's fields. It also attaches a debouncing click listener to
 * four clickable views, and each listener forwards to onViewClicked, which tells them apart by
 * view id. unbind undoes all of this once.
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class HardwareAccessActivity_ViewBinding implements Unbinder {
  private HardwareAccessActivity target;

  private View viewFiScan;

  private View viewBtnSave;

  private View viewLlHelp;

  private View viewLlEquipType;

  /**
   * The Butter Knife lookups throw if a required id is missing from the source view or has the
   * wrong type. The description string names the field or method in that error.
   */
  public HardwareAccessActivity_ViewBinding(final HardwareAccessActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mEdtScan = Utils.findRequiredViewAsType(source, R.id.edt_scan, "field 'mEdtScan'", EditText.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fi_scan, "method 'onViewClicked'");
    viewFiScan = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's reset has
    // run, so a fast double tap on save fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onViewClicked'");
    viewLlHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_equip_type, "method 'onViewClicked'");
    viewLlEquipType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind may run only once; a second call finds target null and throws. Clearing the activity
   * fields and the click listeners drops the references between the views and the activity.
   */
  @Override
  public void unbind() {
    HardwareAccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtName = null;
    target.mEdtScan = null;
    target.mTvType = null;

    viewFiScan.setOnClickListener(null);
    viewFiScan = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewLlHelp.setOnClickListener(null);
    viewLlHelp = null;
    viewLlEquipType.setOnClickListener(null);
    viewLlEquipType = null;
  }
}

/*
 * Connects HardwareEditActivity's layout to the activity. The constructor fills the name and scan
 * fields and attaches a debouncing click listener to the scan, delete, confirm and cancel views.
 * Every listener forwards to onViewClicked, which dispatches on the view id. unbind clears
 * everything it set.
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class HardwareEditActivity_ViewBinding implements Unbinder {
  private HardwareEditActivity target;

  private View viewFiScan;

  private View viewBtnDelete;

  private View viewBtnConfirm;

  private View viewTvCancel;

  /**
   * Each lookup throws if the layout lacks the id or the view has the wrong type. The text
   * argument names the field or method in that error message.
   */
  public HardwareEditActivity_ViewBinding(final HardwareEditActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mEdtScan = Utils.findRequiredViewAsType(source, R.id.edt_scan, "field 'mEdtScan'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fi_scan, "method 'onViewClicked'");
    viewFiScan = view;
    // Debouncing ignores a click that arrives before the previous click's reset, so a double tap
    // on delete or confirm sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the first call succeeds; a later call throws because target is already null. It nulls the
   * activity's view fields and removes the click listeners so neither side keeps the other.
   */
  @Override
  public void unbind() {
    HardwareEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtName = null;
    target.mEdtScan = null;

    viewFiScan.setOnClickListener(null);
    viewFiScan = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}

/*
 * Wires WageListActivity's annotated fields to views in the inflated layout and sends clicks on
 * five views to its onClick. The constructor looks up each view by id and fails if it is missing
 * or of the wrong type. It keeps the clickable views so that unbind can detach their listeners.
 * unbind nulls every field and may be called only once.
 */
package com.belrebex.qoffice.biz.wage.wagelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class WageListActivity_ViewBinding implements Unbinder {
  private WageListActivity target;

  /**
   * The clickable views are kept here, not only on the target, because unbind clears the target's
   * fields before it removes the listeners.
   */
  private View viewBack;

  private View viewSetting;

  private View viewContactAdmin;

  private View viewCustomerService;

  private View viewHelp;

  public WageListActivity_ViewBinding(final WageListActivity target, View source) {
    this.target = target;

    View view;
    target.wageRecyclerList = Utils.findRequiredViewAsType(source, R.id.wage_list, "field 'wageRecyclerList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    viewBack = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // double tap does not, for example, launch a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onClick'");
    target.setting = view;
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emptyView = Utils.findRequiredView(source, com.belrebex.ysx.R.id.emptyview, "field 'emptyView'");
    target.dashLine1 = Utils.findRequiredView(source, R.id.dash_line1, "field 'dashLine1'");
    target.dashLine2 = Utils.findRequiredView(source, R.id.dash_line2, "field 'dashLine2'");
    target.pswStatus = Utils.findRequiredView(source, R.id.psw_status, "field 'pswStatus'");
    view = Utils.findRequiredView(source, R.id.contact_admin, "field 'contactAdmin' and method 'onClick'");
    target.contactAdmin = view;
    viewContactAdmin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service, "field 'customerService' and method 'onClick'");
    target.customerService = view;
    viewCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tipTv1 = Utils.findRequiredViewAsType(source, R.id.tip_tv1, "field 'tipTv1'", TextView.class);
    target.tipTv2 = Utils.findRequiredViewAsType(source, R.id.tip_tv2, "field 'tipTv2'", TextView.class);
    target.tipTv3 = Utils.findRequiredViewAsType(source, R.id.tip_tv3, "field 'tipTv3'", TextView.class);
    // help_iv has only a click handler and no field in the activity, so this binding holds the
    // only reference to it.
    view = Utils.findRequiredView(source, com.belrebex.ysx.R.id.help_iv, "method 'onClick'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WageListActivity target = this.target;
    // A second call throws instead of quietly succeeding, because the target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wageRecyclerList = null;
    target.back = null;
    target.setting = null;
    target.emptyView = null;
    target.dashLine1 = null;
    target.dashLine2 = null;
    target.pswStatus = null;
    target.contactAdmin = null;
    target.customerService = null;
    target.tipTv1 = null;
    target.tipTv2 = null;
    target.tipTv3 = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewContactAdmin.setOnClickListener(null);
    viewContactAdmin = null;
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
  }
}

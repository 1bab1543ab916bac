/*
 * Binds the five input views by id and wires the time, sponsor and department rows and the submit
 * button to onViewClicked(View), each through its own debouncing listener so a rapid repeat tap is
 * ignored. unbind nulls every bound field and detaches each listener, and it may run only once.
 */
package com.belrebex.qoffice.biz.issue.collect;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class IssueCollectAddActivity_ViewBinding implements Unbinder {
  private IssueCollectAddActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View viewRlTime;

  private View viewRlSponsor;

  private View viewRlCollectDept;

  private View viewBtnSubmit;

  public IssueCollectAddActivity_ViewBinding(final IssueCollectAddActivity target, View source) {
    this.target = target;

    View view;
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSponsor = Utils.findRequiredViewAsType(source, R.id.tv_sponsor, "field 'tvSponsor'", TextView.class);
    target.tvCollectDept = Utils.findRequiredViewAsType(source, R.id.tv_collect_dept, "field 'tvCollectDept'", TextView.class);
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
    // The same local is reused for each clickable view; onViewClicked tells them apart by id.
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    viewRlTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so the switch in onViewClicked can choose the action.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sponsor, "method 'onViewClicked'");
    viewRlSponsor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect_dept, "method 'onViewClicked'");
    viewRlCollectDept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    IssueCollectAddActivity target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.tvTime = null;
    target.tvSponsor = null;
    target.tvCollectDept = null;
    target.edtRemark = null;

    // Detaching the listeners drops their references to the activity.
    viewRlTime.setOnClickListener(null);
    viewRlTime = null;
    viewRlSponsor.setOnClickListener(null);
    viewRlSponsor = null;
    viewRlCollectDept.setOnClickListener(null);
    viewRlCollectDept = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}

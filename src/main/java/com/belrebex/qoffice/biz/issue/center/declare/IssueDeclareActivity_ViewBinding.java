/*
 * Finds IssueDeclareActivity's four bound views in the inflated layout and sends taps on four
 * other views to onViewClicked through debouncing listeners. unbind later clears both the fields
 * and the listeners.
 */
package com.belrebex.qoffice.biz.issue.center.declare;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

/**
 * Keeps the clickable views so that unbind can detach their listeners.
 */
public class IssueDeclareActivity_ViewBinding implements Unbinder {
  private IssueDeclareActivity target;

  private View urgencyView;

  private View reporterView;

  private View materialView;

  private View submitView;

  /**
   * Each lookup is required, so a layout without one of these ids fails here instead of leaving a
   * null field.
   */
  public IssueDeclareActivity_ViewBinding(final IssueDeclareActivity target, View source) {
    this.target = target;

    View view;
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.tvUrgency = Utils.findRequiredViewAsType(source, R.id.tv_urgency, "field 'tvUrgency'", TextView.class);
    target.tvReporter = Utils.findRequiredViewAsType(source, R.id.tv_reporter, "field 'tvReporter'", TextView.class);
    target.llAttachment = Utils.findRequiredViewAsType(source, R.id.ll_attachment, "field 'llAttachment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_urgency, "method 'onViewClicked'");
    urgencyView = view;
    // The urgency, reporter, attachment and submit rows all call the same handler, which tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reporter, "method 'onViewClicked'");
    reporterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_material, "method 'onViewClicked'");
    materialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Calling it twice throws, because target is already null by the second call.
   */
  @Override
  public void unbind() {
    IssueDeclareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.tvUrgency = null;
    target.tvReporter = null;
    target.llAttachment = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    urgencyView.setOnClickListener(null);
    urgencyView = null;
    reporterView.setOnClickListener(null);
    reporterView = null;
    materialView.setOnClickListener(null);
    materialView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

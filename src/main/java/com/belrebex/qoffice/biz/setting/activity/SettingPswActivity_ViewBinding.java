/*
 * ButterKnife binder for SettingPswActivity. It fills the view fields from the layout and wires
 * the finish view's click to setPsw. It keeps that view so unbind can detach the listener and drop
 * every field reference.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class SettingPswActivity_ViewBinding implements Unbinder {
  private SettingPswActivity target;

  private View finishView;

  public SettingPswActivity_ViewBinding(final SettingPswActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the btnFinish field and the setPsw click, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.finish, "field 'btnFinish' and method 'setPsw'");
    target.btnFinish = Utils.castView(view, R.id.finish, "field 'btnFinish'", TextView.class);
    // Kept so unbind can remove the click listener after target's fields are cleared.
    finishView = view;
    // ButterKnife's debouncing listener ignores repeat clicks until the next frame, so a quick
    // double tap calls setPsw only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPsw();
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'tvPhone'", TextView.class);
    // etOldPsw is bound as a TextView, matching the field's declared type.
    target.etOldPsw = Utils.findRequiredViewAsType(source, R.id.etOldPsw, "field 'etOldPsw'", TextView.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.etPsw, "field 'etPsw'", EditText.class);
    target.etConfirm = Utils.findRequiredViewAsType(source, R.id.etPswConfirm, "field 'etConfirm'", EditText.class);
    target.line0 = Utils.findRequiredView(source, R.id.line0, "field 'line0'");
    // These ids come from other modules' R classes, as in the activity's annotations.
    target.line1 = Utils.findRequiredView(source, com.belrebex.ysx.R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, com.belrebex.mail.R.id.line2, "field 'line2'");
  }

  @Override
  public void unbind() {
    SettingPswActivity target = this.target;
    // A second unbind throws, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFinish = null;
    target.tvPhone = null;
    target.etOldPsw = null;
    target.etPsw = null;
    target.etConfirm = null;
    target.line0 = null;
    target.line1 = null;
    target.line2 = null;

    // Detaching the listener stops the view from keeping the activity reachable through the
    // anonymous class.
    finishView.setOnClickListener(null);
    finishView = null;
  }
}

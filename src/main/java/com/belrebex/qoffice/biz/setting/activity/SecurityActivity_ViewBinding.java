/*
 * Wires SecurityActivity's layout. The constructor looks up each view by id and assigns the four
 * view fields. It also attaches a click listener to six views, each calling the matching activity
 * method. It keeps its own reference to each clickable view so that unbind can detach those
 * listeners after clearing the activity's fields. unbind may run once; a second call throws.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.uban.R;

public class SecurityActivity_ViewBinding implements Unbinder {
  private SecurityActivity target;

  /**
   * Kept so unbind can remove the listeners; three of these views have no activity field and are
   * reachable only through these references.
   */
  private View resetGestureView;
  private View forgetGestureView;
  private View commonlyDeviceView;
  private View resetPasswordView;
  private View logoutView;
  private View changePhoneView;

  public SecurityActivity_ViewBinding(SecurityActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the error text names both;
    // castView then checks the type.
    view = Utils.findRequiredView(source, R.id.setting_security_gesture_reset, "field 'rlReset' and method 'resetGesturePassword'");
    target.rlReset = Utils.castView(view, R.id.setting_security_gesture_reset, "field 'rlReset'", RelativeLayout.class);
    resetGestureView = view;
    // The debounced listener ignores repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetGesturePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_security_gesture_forget, "field 'rlForget' and method 'forgetGesturePassword'");
    target.rlForget = Utils.castView(view, R.id.setting_security_gesture_forget, "field 'rlForget'", RelativeLayout.class);
    forgetGestureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetGesturePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_commonly_device, "field 'rlCommonlyDevice' and method 'goCommonlyDevices'");
    target.rlCommonlyDevice = Utils.castView(view, R.id.setting_commonly_device, "field 'rlCommonlyDevice'", RelativeLayout.class);
    commonlyDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCommonlyDevices();
      }
    });
    // The gesture switch gets no click listener here; its change listener is set in the activity.
    target.btnGesture = Utils.findRequiredViewAsType(source, R.id.switch_btn_gesture, "field 'btnGesture'", SwitchButton.class);
    // This view and the next two have no field in the activity and are bound only to carry a click
    // handler.
    view = Utils.findRequiredView(source, R.id.setting_security_reset, "method 'goResetPassword'");
    resetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goResetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_logout, "method 'accountLogout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.accountLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_phone, "method 'changePhone'");
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePhone();
      }
    });
  }

  @Override
  public void unbind() {
    SecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The listeners capture the constructor's target parameter, not this field, so clearing this
    // field alone would not stop clicks; removing the listeners below is what does.
    this.target = null;

    target.rlReset = null;
    target.rlForget = null;
    target.rlCommonlyDevice = null;
    target.btnGesture = null;

    // Each stored view loses its listener and is then dropped.
    resetGestureView.setOnClickListener(null);
    resetGestureView = null;
    forgetGestureView.setOnClickListener(null);
    forgetGestureView = null;
    commonlyDeviceView.setOnClickListener(null);
    commonlyDeviceView = null;
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
  }
}

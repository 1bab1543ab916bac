/*
 * ButterKnife binder for SettingCallActivity: it fills the activity's four view fields from the
 * inflated layout and clears them again on unbind.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.uban.R;

public class SettingCallActivity_ViewBinding implements Unbinder {
  private SettingCallActivity target;

  /**
   * Each lookup fails with an exception naming the field if the id is missing from the layout or
   * the view has a different type.
   */
  public SettingCallActivity_ViewBinding(SettingCallActivity target, View source) {
    this.target = target;

    target.btnCallAssistant = Utils.findRequiredViewAsType(source, R.id.switch_btn_call_assistant, "field 'btnCallAssistant'", SwitchButton.class);
    target.settingCallDetail = Utils.findRequiredViewAsType(source, R.id.setting_call_detail, "field 'settingCallDetail'", SwitchButton.class);
    target.callLayout = Utils.findRequiredViewAsType(source, R.id.call_layout, "field 'callLayout'", RelativeLayout.class);
    target.callText = Utils.findRequiredViewAsType(source, R.id.call_text, "field 'callText'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingCallActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view hierarchy.
    target.btnCallAssistant = null;
    target.settingCallDetail = null;
    target.callLayout = null;
    target.callText = null;
  }
}

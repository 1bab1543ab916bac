/*
 * Connects NewMsgSettingActivity's view fields to the inflated layout and releases them again. The
 * constructor looks up each view by id under the source view and assigns it to the matching field,
 * cast to that field's type. unbind clears the same fields and may be called only once per
 * binding.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.timepicker.TimePicker;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.qoffice.biz.vote.view.ChooseType;
import com.belrebex.uban.R;

public class NewMsgSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fields; it becomes null after unbind, which is how a second call
   * is detected.
   */
  private NewMsgSettingActivity target;

  public NewMsgSettingActivity_ViewBinding(NewMsgSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named type; the quoted text
    // names the field in that error.
    target.btnNewMsgAlert = Utils.findRequiredViewAsType(source, R.id.switch_btn_new_msg_receive, "field 'btnNewMsgAlert'", SwitchButton.class);
    target.btnNewMsgDetail = Utils.findRequiredViewAsType(source, R.id.switch_btn_new_msg_detail, "field 'btnNewMsgDetail'", SwitchButton.class);
    target.btnNewMsgCustomRingtone = Utils.findRequiredViewAsType(source, R.id.switch_btn_new_msg__custom_ringtone, "field 'btnNewMsgCustomRingtone'", SwitchButton.class);
    target.textCustomRingtone = Utils.findRequiredViewAsType(source, R.id.text_custom_ringtone, "field 'textCustomRingtone'", TextView.class);
    target.btnNewMsgCustomSound = Utils.findRequiredViewAsType(source, R.id.switch_btn_new_msg_custom_sound, "field 'btnNewMsgCustomSound'", SwitchButton.class);
    target.btnNewMsgCustomVibrate = Utils.findRequiredViewAsType(source, R.id.switch_btn_new_msg_custom_vibrate, "field 'btnNewMsgCustomVibrate'", SwitchButton.class);
    target.mScheduleNotifySbtn = Utils.findRequiredViewAsType(source, R.id.schedule_notify_switch, "field 'mScheduleNotifySbtn'", SwitchButton.class);
    target.mScheduleTimeLayout = Utils.findRequiredViewAsType(source, R.id.schedule_time_layout, "field 'mScheduleTimeLayout'", RelativeLayout.class);
    target.mNotifyTimeSelectDialog = Utils.findRequiredViewAsType(source, R.id.schedule_notify_time_select_dialog, "field 'mNotifyTimeSelectDialog'", ChooseType.class);
    target.mDebugNotifyTimeSelectDialog = Utils.findRequiredViewAsType(source, R.id.debug_schedule_notify_time_select_dialog, "field 'mDebugNotifyTimeSelectDialog'", TimePicker.class);
    target.mScheduleNotifyTimeTv = Utils.findRequiredViewAsType(source, R.id.schedule_notify_time, "field 'mScheduleNotifyTimeTv'", TextView.class);
    // Bound as a plain View, so any view type under this id is accepted.
    target.mSoundLayout = Utils.findRequiredView(source, R.id.sound_layout, "field 'mSoundLayout'");
  }

  @Override
  public void unbind() {
    NewMsgSettingActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity no longer holds its views.
    target.btnNewMsgAlert = null;
    target.btnNewMsgDetail = null;
    target.btnNewMsgCustomRingtone = null;
    target.textCustomRingtone = null;
    target.btnNewMsgCustomSound = null;
    target.btnNewMsgCustomVibrate = null;
    target.mScheduleNotifySbtn = null;
    target.mScheduleTimeLayout = null;
    target.mNotifyTimeSelectDialog = null;
    target.mDebugNotifyTimeSelectDialog = null;
    target.mScheduleNotifyTimeTv = null;
    target.mSoundLayout = null;
  }
}

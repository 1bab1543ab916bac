/*
 * Notification settings screen for incoming messages. The change listeners keep the five message
 * switches consistent. Turning receipt off clears the other four. Turning on ringtone, vibration
 * or sound turns receipt back on, and so does turning on detail once the server accepts it. The
 * detail state is also sent to the server through IosTokenClient, and the switch is flipped back
 * if that call fails. refreshSettings and saveSettings move the switch states and the chosen daily
 * reminder time between the widgets and the shared settings store. On destroy, a daily alarm is
 * scheduled when the stored reminder flag is on.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.timepicker.TimePicker;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.protocol.pushcenter.IosTokenClient;
import com.belrebex.protocol.pushcenter.SetPushTypeCallback;
import com.belrebex.qoffice.biz.schedule.AlarmScheduler;
import com.belrebex.qoffice.biz.setting.BasicSettingActivity;
import com.belrebex.qoffice.biz.vote.view.ChooseType;
import com.belrebex.qoffice.biz.vote.view.ChooseTypeListener;
import com.belrebex.uban.R;

public class NewMsgSettingActivity extends BasicSettingActivity {
    @BindView(R.id.switch_btn_new_msg_receive)
    SwitchButton btnNewMsgAlert;
    @BindView(R.id.switch_btn_new_msg_detail)
    SwitchButton btnNewMsgDetail;
    @BindView(R.id.switch_btn_new_msg__custom_ringtone)
    SwitchButton btnNewMsgCustomRingtone;
    @BindView(R.id.text_custom_ringtone)
    TextView textCustomRingtone;
    @BindView(R.id.switch_btn_new_msg_custom_vibrate)
    SwitchButton btnNewMsgCustomVibrate;
    @BindView(R.id.switch_btn_new_msg_custom_sound)
    SwitchButton btnNewMsgCustomSound;
    @BindView(R.id.schedule_notify_switch)
    SwitchButton mScheduleNotifySbtn;
    @BindView(R.id.schedule_time_layout)
    RelativeLayout mScheduleTimeLayout;
    @BindView(R.id.schedule_notify_time_select_dialog)
    ChooseType mNotifyTimeSelectDialog;
    @BindView(R.id.debug_schedule_notify_time_select_dialog)
    TimePicker mDebugNotifyTimeSelectDialog;
    @BindView(R.id.schedule_notify_time)
    TextView mScheduleNotifyTimeTv;
    @BindView(R.id.sound_layout)
    View mSoundLayout;
    /**
     * Reminder time shown in the label and preselected in the picker. It starts from the stored
     * value, changes on each pick, and is written back only in saveSettings.
     */
    private String selectedNotifyTime;
    /**
     * True only while the failure branch of the detail callback flips the switch back, so the
     * detail listener ignores that change.
     */
    private boolean mRevertingDetail;

    /**
     * Launches this screen from the given activity with a plain intent and no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, NewMsgSettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.resetBrightness(this);
        super.onCreate(savedInstanceState);
        // Falls back to the element at index 5 of the reminder time array when nothing is stored
        // under scheduleNotifyTime.
        selectedNotifyTime = settings.
                getStringOrDefault("scheduleNotifyTime", getResources().getStringArray
                        (com.belrebex.ysx.R.array.schedule_daily_notify_time)[5]);
        initView();
        mNotifyTimeSelectDialog.setTitle(getString(com.belrebex.ysx.R.string.setting_schedule_notify_time));
        // Only the off transition cascades; turning receipt on leaves the other four switches as
        // they are.
        btnNewMsgAlert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //关闭接收时，同时关闭详情、铃声、振动和声音
                if (!isChecked) {
                    btnNewMsgDetail.setChecked(isChecked);
                    btnNewMsgCustomRingtone.setChecked(isChecked);
                    btnNewMsgCustomVibrate.setChecked(isChecked);
                    btnNewMsgCustomSound.setChecked(isChecked);
                }
            }
        });
        btnNewMsgDetail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mRevertingDetail) {
                    return;
                }
                // Checking the switch sends 0 and unchecking sends 1; the callback then acts on
                // rc.
                IosTokenClient.get().async_setPushType(!isChecked ? 1 : 0, new SetPushTypeCallback() {
                    @Override
                    protected void process(int rc) {
                        // On a nonzero rc the switch is flipped back without sending another
                        // request.
                        if (rc == 0) {
                            // Only a successful enable pulls receipt on; a successful disable
                            // leaves receipt alone.
                            if (isChecked) {
                                btnNewMsgAlert.setChecked(isChecked);
                            }
                        } else {
                            // The flag must wrap setChecked exactly; if it were cleared first, the
                            // reverted state would pass through the listener above as a fresh
                            // request.
                            mRevertingDetail = true;
                            btnNewMsgDetail.setChecked(!isChecked);
                            mRevertingDetail = false;
                        }
                    }
                });
            }
        });
        // Ringtone, vibration and sound follow the same rule; turning one of them off has no
        // effect on receipt.
        btnNewMsgCustomRingtone.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //在开启铃声时，开启改变接收状态为true
                if (isChecked) {
                    btnNewMsgAlert.setChecked(isChecked);
                }
            }
        });
        btnNewMsgCustomVibrate.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //在开启振动时，开启改变接收状态为true
                if (isChecked) {
                    btnNewMsgAlert.setChecked(isChecked);
                }
            }
        });
        btnNewMsgCustomSound.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //在开启声音时，开启改变接收状态为true
                if (isChecked) {
                    btnNewMsgAlert.setChecked(isChecked);
                }
            }
        });
        // Only toggles the visibility of the time row; the stored flag changes in saveSettings.
        mScheduleNotifySbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mScheduleTimeLayout.setVisibility(View.VISIBLE);
                } else {
                    mScheduleTimeLayout.setVisibility(View.GONE);
                }
            }
        });
        // Opens the inline picker with the current time preselected; the debounced listener drops
        // rapid repeated taps.
        mScheduleTimeLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                mNotifyTimeSelectDialog.setVisibility(View.VISIBLE);
                mNotifyTimeSelectDialog.setSelected(selectedNotifyTime);
            }
        });
        mScheduleNotifyTimeTv.setText(selectedNotifyTime);
        // The picker entries come from the same array the startup default is taken from, so that
        // default is one of the choices.
        mNotifyTimeSelectDialog.setData(getResources().getStringArray(com.belrebex.ysx.R.array
                .schedule_daily_notify_time));
        mNotifyTimeSelectDialog.setPickerListener(new ChooseTypeListener() {
            @Override
            public void onChooseType(String s) {
                selectedNotifyTime = s;
                mScheduleNotifyTimeTv.setText(selectedNotifyTime);
            }
        });

        // The label is three strings joined with no separator.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(getResources().getString(com.belrebex.ysx.R.string.message_play));
        stringBuffer.append(getResources().getString(com.belrebex.ysx.R.string.app_name));
        stringBuffer.append(getResources().getString(com.belrebex.ysx.R.string.ringtone));
        textCustomRingtone.setText(stringBuffer.toString());
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_msg_setting;
    }

    @Override
    protected void refreshSettings() {
        // The three sound-related switches are stored as ints inverted from the switch: a stored 0
        // checks the switch and a stored 1 leaves it unchecked.
        btnNewMsgAlert.setChecked(settings.getBoolean("NewMsgAlert"));
        btnNewMsgDetail.setChecked(settings.getBoolean("NewMsgDetail"));
        btnNewMsgCustomRingtone.setChecked(settings.getInt("NewMsgCustomRingtone") == 0);
        btnNewMsgCustomVibrate.setChecked(settings.getInt("NewMsgCustomVibrate") == 0);
        btnNewMsgCustomSound.setChecked(settings.getInt("NewMsgCustomSound") == 0);
        mScheduleNotifySbtn.setChecked(settings.getBoolean("scheduleNotifySwitch"));
        // On first use, before HasInit is stored, all five message switches are forced on and
        // HasInit is set so this runs once; the reminder switch keeps its stored value.
        if (isSettingEnabled()) {
            btnNewMsgAlert.setChecked(true);
            btnNewMsgDetail.setChecked(true);
            btnNewMsgCustomRingtone.setChecked(true);
            btnNewMsgCustomVibrate.setChecked(true);
            btnNewMsgCustomSound.setChecked(true);
            settings.putBoolean("HasInit", true);
        }
    }

    @Override
    protected void saveSettings() {
        settings.putBoolean("NewMsgAlert", btnNewMsgAlert.isChecked());
        settings.putBoolean("NewMsgDetail", btnNewMsgDetail.isChecked());
        // Inverse of the mapping in refreshSettings: a checked switch writes 0 and an unchecked
        // one writes 1.
        settings.putInt("NewMsgCustomRingtone", !btnNewMsgCustomRingtone.isChecked() ? 1 : 0);
        settings.putInt("NewMsgCustomVibrate", !btnNewMsgCustomVibrate.isChecked() ? 1 : 0);
        settings.putInt("NewMsgCustomSound", !btnNewMsgCustomSound.isChecked() ? 1 : 0);
        settings.putString("scheduleNotifyTime", selectedNotifyTime);
        settings.putBoolean("scheduleNotifySwitch", mScheduleNotifySbtn.isChecked());
    }

    @Override
    protected boolean isSettingEnabled() {
        // True until HasInit has been stored, which refreshSettings does the first time it sees
        // this return true.
        return !settings.getBoolean("HasInit");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reads the persisted flag rather than the switch, so the alarm depends on what
        // saveSettings last wrote.
        if (settings.getBoolean("scheduleNotifySwitch")) {
            AlarmScheduler.getInstance().scheduleDailyNotify(this);
        }
    }
}

/*
 * Settings screen with two switches: one shows or hides the call section, and one turns the call
 * service on or off. Turning the detail switch on checks the overlay permission from API 23, and
 * READ_CALL_LOG as well from Android P. If both are held, the service starts at once. Otherwise a
 * dialog leads the user through the call-log request and then the overlay settings screen. The
 * service is both bound and started, and serviceConnection fills in callService and bound, which
 * stopCallService later relies on. Switch states are read and written under "setting_call" and
 * "CallAssistant" by the base class's refreshSettings and saveSettings hooks.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.setting.BasicSettingActivity;
import com.belrebex.qoffice.biz.setting.SettingCallService;
import com.belrebex.uban.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class SettingCallActivity extends BasicSettingActivity {

    @BindView(R.id.switch_btn_call_assistant)
    SwitchButton btnCallAssistant;
    @BindView(R.id.setting_call_detail)
    SwitchButton settingCallDetail;
    @BindView(R.id.call_layout)
    RelativeLayout callLayout;
    @BindView(R.id.call_text)
    TextView callText;

    /**
     * Assigned only in onServiceConnected; stopCallService uses it to stop the service after
     * unbinding.
     */
    private SettingCallService callService;
    /**
     * True only between onServiceConnected and either stopCallService or onServiceDisconnected; it
     * guards both startCallService and stopCallService.
     */
    private boolean bound;

    public static void start(Activity from) {
        Intent in = new Intent(from, SettingCallActivity.class);
        from.startActivity(in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        settingCallDetail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        // True only on API 28 or later when READ_CALL_LOG is not yet held; on API
                        // 26, for example, it is always false, so only the overlay check matters.
                        boolean needCallLogPermission = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) && !AppUtils.hasPermissionApp(Manifest.permission.READ_CALL_LOG);
                        // Both permissions must already be in place to skip the dialog; a missing
                        // call-log permission alone also routes through the dialog.
                        if (Settings.canDrawOverlays(SettingCallActivity.this) && !needCallLogPermission) {
                            startCallService();
                        } else {
                            CommonDialog dialog = new CommonDialog(SettingCallActivity.this);
                            // The flag is captured now, so a confirm press runs the call-log
                            // request first if it was missing, and otherwise goes straight to the
                            // overlay settings screen.
                            dialog.setConfirmCallback(() -> requestCallLogPermission(needCallLogPermission));
                            dialog.setTitleAndDesc("来电识别设置", getString(com.belrebex.ysx.R.string.set_alert_permission));
                            dialog.hideCancelButton();
                            dialog.setConfirmText(getString(com.belrebex.ysx.R.string.go_to_setting));
                            dialog.show();
                        }
                    } else {
                        // Settings.canDrawOverlays exists only from API 23, so older devices start
                        // the service without any permission step.
                        startCallService();
                    }
                } else {
                    // Does nothing unless the service was bound.
                    stopCallService();
                }


            }

            // Orders the two permission steps: call log through RxPermissions first, and the
            // overlay screen only afterwards, from handleCallLogResult.
            private void requestCallLogPermission(boolean needCallLogPermission) {
                if (needCallLogPermission) {
                    new RxPermissions(SettingCallActivity.this)
                            .request(Manifest.permission.READ_CALL_LOG)
                            .subscribe(b -> handleCallLogResult(b));
                } else {
                    requestOverlayPermission();
                }
            }

            // Called with the RxPermissions grant result. A grant moves on to the overlay check,
            // or starts the service if overlay is already allowed; a denial turns the switch back
            // off and shows an explanation dialog.
            private void handleCallLogResult(Boolean granted) throws Exception {
                if (granted) {
                    if (!Settings.canDrawOverlays(SettingCallActivity.this)) {
                        requestOverlayPermission();
                    } else {
                        startCallService();
                    }
                } else {
                    settingCallDetail.setChecked(false);
                    ChatUtils.showPermissionDialog(SettingCallActivity.this, "开启通话记录权限才能正常使用来电名片", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    });
                }
            }
        });
        btnCallAssistant.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateCallVisibility(isChecked);
            }
        });
        // Defaults to true, so the call section is visible until the user has saved it as off.
        boolean booleanOrDefault = settings.getBooleanOrDefault("CallAssistant", true);
        updateCallVisibility(booleanOrDefault);
    }

    /**
     * Opens the system overlay-permission page for this app's package, using request code 1234;
     * any failure to launch it is caught here.
     */
    private void requestOverlayPermission() {
        try {
            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                    Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 1234);
        } catch (Throwable e) {
        }
    }

    /**
     * The text and the layout are always shown or hidden together.
     */
    private void updateCallVisibility(boolean visible) {
        if (visible) {
            callText.setVisibility(View.VISIBLE);
            callLayout.setVisibility(View.VISIBLE);
        } else {
            callText.setVisibility(View.GONE);
            callLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binding gives the LocalBinder reference that stopCallService needs, and the start call keeps
     * the service running on its own. ContextCompat uses startForegroundService on API 26 and
     * later and startService before that.
     */
    private void startCallService() {
        if (!bound) {
            Intent intent = new Intent(SettingCallActivity.this, SettingCallService.class);
            bindService(intent, serviceConnection, BIND_AUTO_CREATE);
            ContextCompat.startForegroundService(this, new Intent(SettingCallActivity.this, SettingCallService.class));
        }
    }

    /**
     * Unbinds before stopping. callService may still be null if the connection callback never
     * arrived.
     */
    private void stopCallService() {
        if (bound) {
            unbindService(serviceConnection);
            bound = false;
            if (callService != null) callService.stopSelf();
        }

    }

    @Override
    protected void refreshSettings() {
        // Restores the detail switch from "setting_call"; the assistant switch uses the same true
        // default as onCreate.
        settingCallDetail.setChecked(settings.getBoolean("setting_call"));
        btnCallAssistant.setChecked(settings.getBooleanOrDefault("CallAssistant", true));
    }

    @Override
    protected void saveSettings() {
        settings.putBoolean("setting_call", settingCallDetail.isChecked());
        settings.putBoolean("CallAssistant", btnCallAssistant.isChecked());
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_call;
    }

    /**
     * The cast assumes SettingCallService returns its LocalBinder from onBind, which holds only
     * when it runs in this process.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            SettingCallService.LocalBinder binder = (SettingCallService.LocalBinder) service;
            callService = binder.getService();
            bound = true;

        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Clears only the flag; callService keeps its last reference.
            bound = false;
        }
    };

}

/*
 * Security settings screen covering the gesture lock, password reset, device management, phone
 * change and logout. The gesture switch compares its new state with the stored HasGesture flag and
 * starts the lock setup or lock close flow only when they differ. refreshSettings and saveSettings
 * mirror the switch into OpenGesture. Logout is confirmed in a dialog, then runs through
 * onActivityResult with request 111, which posts an EventLogout. Between onCreate and onDestroy
 * the activity listens on EventBus for that event and finishes when it arrives.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.eventbus.EventLogout;
import com.belrebex.qoffice.biz.login.CheckPasswordActivity;
import com.belrebex.qoffice.biz.login.LoginActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.setting.BasicSettingActivity;
import com.belrebex.qoffice.biz.setting.handlock.LockActivity;
import com.belrebex.qoffice.biz.setting.handlock.LockSetupActivity;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class SecurityActivity extends BasicSettingActivity {
    @BindView(R.id.switch_btn_gesture)
    SwitchButton btnGesture;
    @BindView(R.id.setting_security_gesture_reset)
    RelativeLayout rlReset;
    @BindView(R.id.setting_security_gesture_forget)
    RelativeLayout rlForget;
    @BindView(R.id.setting_commonly_device)
    RelativeLayout rlCommonlyDevice;


    /**
     * Holds the last dialog created by either the logout or the forgot-gesture action; each action
     * replaces it.
     */
    private CommonDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.resetBrightness(this);
        super.onCreate(savedInstanceState);
        initView();
        // Paired with the unregister in onDestroy; this registration is what lets
        // onEventMainThread receive events.
        EventBus.getDefault().register(this);
        btnGesture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The reset and forget rows follow the switch at once, before any lock flow has
                // finished.
                setGestureViewsVisible(isChecked);
                // Enabling without a stored gesture opens setup only when lock_key is empty; if a
                // key is stored but HasGesture is false, nothing is launched. When the switch
                // matches HasGesture, as it does after refreshSettings sets it from that flag, no
                // activity is started.
                if (isChecked && !SharedPrefs.getInstance().getBoolean("HasGesture")) {
                    //第一次设置手势密码
                    if (SharedPrefs.getInstance().getString("lock_key").equals("")) {
                        LockSetupActivity.start(SecurityActivity.this);
                    }
                } else if ((isChecked && SharedPrefs.getInstance().getBoolean("HasGesture")) || (!isChecked && !SharedPrefs.getInstance().getBoolean("HasGesture"))) {
                    //状态未变化，无需处理
                    return;
                } else if (!isChecked && SharedPrefs.getInstance().getBoolean("HasGesture")) {
                    //关闭手势密码
                    LockActivity.start(SecurityActivity.this, "close");
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows or hides both gesture rows together; the device row is not affected.
     */
    private void setGestureViewsVisible(boolean visible) {
        if (visible) {
            rlReset.setVisibility(View.VISIBLE);
            rlForget.setVisibility(View.VISIBLE);
        } else {
            rlReset.setVisibility(View.GONE);
            rlForget.setVisibility(View.GONE);
        }
    }

    /**
     * 退出登录
     */
    @OnClick(R.id.account_logout)
    void accountLogout() {
        // Once confirmed, logs out as request 111 does.
        confirmDialog = new CommonDialog(this, () -> onActivityResult(111, Activity.RESULT_OK, null));
        confirmDialog.setDialogTitle(getString(R.string.sure_to_quit));
        confirmDialog.show();
    }

    /**
     * 重置登录密码
     */
    @OnClick(R.id.setting_security_reset)
    void goResetPassword() {
        startActivity(new Intent(this, SettingPswActivity.class));
    }

    /**
     * 重置手势密码
     */
    @OnClick(R.id.setting_security_gesture_reset)
    void resetGesturePassword() {
        // Passes "change" to the lock screen, whereas turning the switch off passes "close".
        LockActivity.start(SecurityActivity.this, "change");
    }

    /**
     * 设备管理
     */
    @OnClick(R.id.setting_commonly_device)
    void goCommonlyDevices() {
        GuardDevicesActivity.start(this);
    }

    /**
     * 更换手机
     */
    @OnClick(R.id.change_phone)
    void changePhone() {
        CheckPasswordActivity.start(this, 2);
    }

    /**
     * 忘记手势密码
     */
    @OnClick(R.id.setting_security_gesture_forget)
    void forgetGesturePassword() {
        showForgetPasswordDialog();
    }

    private void showForgetPasswordDialog() {
        // Inflated with a null parent, so the text view has no container layout params until the
        // dialog adds it.
        TextView tips = (TextView) LayoutInflater.from(this).inflate(com.belrebex.ysx.R.layout.dialog_text_view, null);
        tips.setText(getText(com.belrebex.ysx.R.string.forget_handlock_tips));
        confirmDialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // The phone is read before logout and handed to MainActivity along with the
                // isLogout and handLock extras.
                String phone = AccountManager.getInstance().getPhone();
                // Clearing lock_key together with HasGesture sends the next enable of the switch
                // to gesture setup again.
                SharedPrefs.getInstance().putString("lock_key", "");
                SharedPrefs.getInstance().putBoolean("HasGesture", false);
                AccountManager.getInstance().logout(true);
                Intent intent = new Intent(SecurityActivity.this, MainActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought
                // forward and the activities above it are finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("isLogout", true);
                intent.putExtra("fromWhere", "handLock");
                intent.putExtra("phone", phone);
                startActivity(intent);
            }
        });
        confirmDialog.setCustomView(tips);
        confirmDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // A successful result for request 0 closes this screen.
                case 0:
                    finish();
                    break;
                case 111:
                    // The phone is captured before logout(true) runs, then used as the key to
                    // remove this account's entry from the saved account map.
                    String phone = AccountManager.getInstance().getPhone();
                    AccountManager.getInstance().logout(true);
                    SharedPrefs.getHelper().putString("lastestLoginAccount", "");

                    // The map is changed and saved only when it exists and holds this phone;
                    // otherwise it is left untouched.
                    HashMap<String, String> localPwd = AppUtils.loadAccountInfo();
                    if (localPwd != null && localPwd.get(phone) != null) {
                        localPwd.remove(phone);
                        AppUtils.saveAccountInfo(localPwd);
                    }

                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);

                    // isFinish is set before posting; this activity's own handler receives the
                    // event too.
                    EventLogout event = new EventLogout();
                    event.isFinish = true;
                    EventBus.getDefault().post(event);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.security_setting;
    }

    @Override
    protected void refreshSettings() {
        // The switch and OpenGesture both follow HasGesture, so any stale OpenGesture value is
        // overwritten on each refresh.
        if (SharedPrefs.getInstance().getBoolean("HasGesture")) {
            btnGesture.setChecked(true);
            SharedPrefs.getInstance().putBoolean("OpenGesture", true);
        } else {
            btnGesture.setChecked(false);
            SharedPrefs.getInstance().putBoolean("OpenGesture", false);
        }
    }

    @Override
    protected void saveSettings() {
        // Only OpenGesture is written; HasGesture is not touched here.
        SharedPrefs.getInstance().putBoolean("OpenGesture", btnGesture.isChecked());
    }

    /**
     * EventBus calls this on the main thread for each posted EventLogout, whatever its isFinish
     * value.
     */
    public void onEventMainThread(EventLogout eventLogout) {
        finish();
    }
}

/*
 * Settings screen for the payslip password, started for a result by another activity. Clicks on
 * back, reset and forget are routed through one onClick that switches on the view id. Reset opens
 * the password-entry screen with its own request code, and forget opens the forgot-password
 * screen. onActivityResult reacts to one request code only: on success it shows the extra settings
 * and passes RESULT_OK back to its caller, and on cancel it closes.
 */
package com.belrebex.qoffice.biz.wage.passward;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.uban.R;

/**
 * 设置工资条密码
 *
 */
public class SettingActivity extends SwipeBackActivity {

    @BindView(R.id.re_set_password)
    RelativeLayout reSetPassword;
    @BindView(R.id.forget_password)
    RelativeLayout forgetPassword;
    @BindView(R.id.other_setting)
    LinearLayout otherSetting;

    /**
     * Takes an Activity, not a Context, because startActivityForResult needs one; the caller's
     * onActivityResult receives request code 1000 for this screen.
     */
    public static void launch(Activity context){
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivityForResult(intent, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wage_setting);
        ButterKnife.bind(this);
    }

    /**
     * other_setting is in the click list but has no case in the switch, so tapping it does
     * nothing.
     */
    @OnClick({R.id.back, R.id.re_set_password, R.id.forget_password, R.id.other_setting})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.re_set_password:
                OfficeEvents.onEvent(ClickEvents.salaryResetSecrectClick);
                // The trailing 1003 is the request code for the password-entry screen; the other
                // two arguments are passed as they stand.
                InputPasswardActivity.startForResult(this, 4,"",1003);
                break;
            case R.id.forget_password:
                OfficeEvents.onEvent(ClickEvents.salaryForgetSecrectClick);
                ForgetPasswordActivity.launch(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 is handled, and any other code or result is ignored. RESULT_OK
        // reveals the hidden settings and sets RESULT_OK for whoever launched this screen, while
        // RESULT_CANCELED closes it.
        if (requestCode == 1001){
            if (resultCode == RESULT_OK){
                ToastUtils.showToastRes(this, R.string.wage_set_pwd_success);
                otherSetting.setVisibility(View.VISIBLE);
                setResult(RESULT_OK);
            } else if (resultCode == RESULT_CANCELED){
                finish();
            }
        }
    }
}

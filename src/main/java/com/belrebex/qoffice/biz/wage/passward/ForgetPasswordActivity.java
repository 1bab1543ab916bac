/*
 * Screen for resetting a forgotten wage password. It texts a verification code to the account
 * phone as soon as it opens, verifies the typed code, then opens InputPasswardActivity in mode 9
 * to choose a new password. The phone, code view, code type and login API come from
 * CodeBaseActivity and are filled by initPhoneAndCode. A six-digit code submits itself through
 * onCodeChanged, and the next-step button calls the same next method. Success from the password
 * screen is passed back to whoever started this one; any other result just closes it.
 */
package com.belrebex.qoffice.biz.wage.passward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.NetworkUtil2;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.login.CodeBaseActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.ysx.R;

public class ForgetPasswordActivity extends CodeBaseActivity {

    @BindView(R.id.next_step)
    TextView mNextBtn;

    /**
     * Phone and user id are read from AccountManager at launch time. The screen is started without
     * a result, so a caller using this entry point gets no RESULT_OK back.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        intent.putExtra("phone", AccountManager.getInstance().getPhone());
        intent.putExtra("userId", AccountManager.getInstance().getUserId());
        context.startActivity(intent);
    }

    /**
     * Same extras as launch, but the requestCode lets the caller receive the RESULT_OK set after a
     * new password is saved.
     */
    public static void launchForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        intent.putExtra("phone", AccountManager.getInstance().getPhone());
        intent.putExtra("userId", AccountManager.getInstance().getUserId());
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.input_code);
        ButterKnife.bind(this);
        initBackButton();
        initPhoneAndCode();
        // codeType is set by the base class; when it is 1, the button is relabelled with the login
        // string.
        if (codeType == 1) {
            mNextBtn.setText(getString(R.string.login));
        }
        mNextBtn.setTextColor(Color.parseColor("#f6f6f6"));
        //发验证码
        sendVerificationCode();
    }

    private void sendVerificationCode() {
        // Without a network only a toast is shown and no code is requested.
        if (NetworkUtil2.isNetworkAvailable(this)) {
            showDefaultLoading();
            // The loading indicator is dismissed on both outcomes; the failure branch lets
            // DataCallback2's own onException run first.
            DataManagerHub.getInstance().getLoginData().getCheckCode(phone, 0, new DataCallback2<String>(this) {
                @Override
                public void onDataSuccess(String uid) {
                    dismissLoading();
                    showToast(com.belrebex.uban.R.string.wage_send_code_success);
                }

                @Override
                public void onException(int errorCode, String errorMessage) {
                    super.onException(errorCode, errorMessage);
                    dismissLoading();
                    showToast(com.belrebex.uban.R.string.wage_send_code_fail);
                }
            });
        } else {
            ToastUtils.showToast(this, getString(R.string.no_network));
        }
    }


    @Override
    protected void onCodeChanged() {
        // Spaces are stripped before checking, so a formatted entry like "123 456" counts as six
        // characters and calls next without a tap.
        String codeStr = mCodeView.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(codeStr)) {
            mNextBtn.setEnabled(false);
            mNextBtn.setTextColor(Color.parseColor("#f6f6f6"));
        } else {
            mNextBtn.setEnabled(true);
        }
        if (codeStr.length() == 6) {
            next();
        }
    }

    @OnClick(R.id.next_step)
    void next() {
        showDefaultLoading();
        final String codeStr = mCodeView.getText().toString().replace(" ", "");
        // Sends the stripped code with the device descriptor from ChatUtils.buildGuardDevice. On
        // success, the new-password screen opens in mode 9 with an empty previous password under
        // request 1003; on failure, the server's message is toasted.
        loginApi.verifyLoginCheckCode(phone, codeStr, ChatUtils.buildGuardDevice(this), new DataCallback2<Void>(this) {
            @Override
            protected void onDataSuccess(Void data) {
                dismissLoading();
                InputPasswardActivity.startForResult(ForgetPasswordActivity.this, 9, "", 1003);
            }

            @Override
            public void onException(int errorCode, String errorMessage) {
                dismissLoading();
                ToastUtils.showToast(ForgetPasswordActivity.this, errorMessage);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 1003 forwards success. An OK for any other request code is
        // ignored, and any non-OK result closes this screen without setting a result.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1003) {
                setResult(RESULT_OK);
                finish();
            }
        } else {
            finish();
        }
    }
}

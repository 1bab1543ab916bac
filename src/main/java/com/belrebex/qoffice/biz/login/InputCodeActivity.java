/*
 * Takes the verification code typed for a phone number and either logs in with it or, when
 * codeType is 2, uses it to replace the account's phone number. The phone, codeType, userId, code
 * view, login API and subscription container are not declared here and come from the base
 * activity; onCreate only adjusts the title and button text by codeType. Each text change enables
 * or disables the button and can call next() by itself, and next() picks the API path. Both
 * successful paths post an EventLogout, which this screen and the phone-entry screen answer by
 * finishing, before the main or login screen is started.
 */
package com.belrebex.qoffice.biz.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.eventbus.EventLogout;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;

/**
 * 输入验证码界面
 */
public class InputCodeActivity extends CodeBaseActivity {


    @BindView(com.belrebex.uban.R.id.title_bar)
    TitleTopBar title;
    @BindView(R.id.next_step)
    CustomizedButton mNextBtn;

    /**
     * Starts the screen for a result with request code 111, putting phone, the third argument and
     * inputType into the "phone", "userId" and "type" extras.
     */
    public static void launch(Activity activity, String phone, String code, int inputType) {
        Intent intent = new Intent(activity, InputCodeActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("userId", code);
        intent.putExtra("type", inputType);
        activity.startActivityForResult(intent, 111);
    }

    @Override
    public int getLayoutId() {
        return com.belrebex.uban.R.layout.input_code;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        initBackButton();
        initPhoneAndCode();

        // Registered here and unregistered in onDestroy so that EventBus stops delivering to the
        // activity once it is destroyed; this subscription is what lets a posted EventLogout
        // finish the screen.
        EventBus.getDefault().register(this);

        // Only types 1 and 2 change the labels; any other type keeps the layout's default title
        // and button text.
        if (codeType == 1) {
            mNextBtn.setText(getString(R.string.login));
        }

        if (codeType == 2) {
            title.setTitle(R.string.change_phone);
            mNextBtn.setText(R.string.complete);
        }
    }


    @Override
    protected void onCodeChanged() {
        // Spaces are stripped before checking, so a code typed as "12 34 56" becomes "123456":
        // being non-empty it enables the button, and its length of exactly 6 calls next().
        String temp = mCodeView.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(temp)) {
            mNextBtn.setEnabled(false);
        } else {
            mNextBtn.setEnabled(true);
        }

        // a complete 6-digit code logs in automatically, except when changing the phone
        if (temp.length() == 6) {
            if (codeType != 2) {
                next();
            }
        }

    }


    @OnClick(R.id.next_step)
    void next() {
        // Uses the same space-stripped text as onCodeChanged; when next() is reached from a button
        // press, this may be shorter than 6 digits.
        String temp = mCodeView.getText().toString().replace(" ", "");
        showDefaultLoading();
        if (codeType == 2) {
            OfficeEvents.onEvent(ClickEvents.seetingEnterSecurityCodeFinishClick);
            // Phone change: asks the API to replace the account's current number, read from
            // AccountManager, with this screen's phone, using the typed code; the subscription is
            // kept in mCompositeSubscription with the activity's other requests.
            mCompositeSubscription.add(
                    loginApi.replaceMobile(AccountManager.getInstance().getPhone(), phone, temp)
                            .subscribeWith(new DisposableObserver() {
                                @Override
                                public void onNext(Object o) {
                                    // On success the loading dialog is closed and a success toast
                                    // shown, then the account is reset so the user logs in again.
                                    dismissLoading();
                                    ToastUtils.showToast(InputCodeActivity.this, "更换手机号成功");
                                    resetAccountAndLogin();
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    dismissLoading();
                                    // handleError hands a code and message for the throwable to
                                    // showError, which only toasts the message.
                                    com.belrebex.core.error.ErrorMessages.handleError(throwable, this::showError);
                                }

                                @Override
                                public void onComplete() {

                                }

                                private void showError(Integer code, String msg) {
                                    ToastUtils.showToast(InputCodeActivity.this, msg);
                                }
                            }));
        } else {
            // Login: sends the phone, the typed code and a device description from
            // ChatUtils.buildGuardDevice; the Boolean result is passed on to enterMainScreen as
            // its isFirstLogin flag.
            loginApi.loginByCheckCode(phone, temp,
                    ChatUtils.buildGuardDevice((Context) this),
                    new DataCallback2<Boolean>(this) {
                        @Override
                        protected void onDataSuccess(Boolean b) {
                            handleLoginSuccess(b);
                        }

                        protected void handleLoginSuccess(  Boolean isFirstLogin) {
                            dismissLoading();

                            // The phone's bytes are stored Base64-encoded with DEFAULT flags,
                            // which end the output with a newline; an 11-digit number gives 16
                            // Base64 characters plus that newline.
                            SharedPrefs.getHelper().putString("lastestLoginAccount",new String(Base64.encode(phone.getBytes(), Base64.DEFAULT)));
                            enterMainScreen(isFirstLogin);
                        }

                        @Override
                        public void onException(int code, String msg) {
                            dismissLoading();
                            // The loading dialog is closed for every error. Codes 329 and 327 open
                            // SetPasswordActivity with the phone, typed code, userId, codeType and
                            // the error code instead of showing the error; every other code goes
                            // to DataCallback2's default handling.
                            if(code == 329 || code == 327) {
                                SetPasswordActivity.start(
                                        InputCodeActivity.this, phone, temp, userId, codeType, code);
                                return;
                            }
                            super.onException(code, msg);
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * When isFirstLogin is true and the account has organisations, the first org id becomes the current one;
     * with an empty list no switch is made.
     */
    private void enterMainScreen(boolean isFirstLogin) {
        List<Long> orgIds = AccountManager.getInstance().getOrgIds();
        if (isFirstLogin && orgIds.size() > 0) {
            DataManagerHub.getInstance().getLoginData().selectOrg(orgIds.get(0));
        }
        // Posting EventLogout before starting MainActivity finishes this screen and the
        // phone-entry screen, so they are not left behind the main screen.
        EventLogout eventLogout = new EventLogout();
        eventLogout.isFinish = true;
        EventBus.getDefault().post(eventLogout);
        MainActivity.startForLogin(InputCodeActivity.this, true);

    }

    private void resetAccountAndLogin() {
        // The number is read before logout(true) and is the same one that was sent to
        // replaceMobile as the old number.
        String phone = AccountManager.getInstance().getPhone();
        AccountManager.getInstance().logout(true);
        // Clears the remembered login account and drops the saved entry for the old number; a null
        // map or a missing entry leaves the saved data untouched.
        SharedPrefs.getHelper().putString("lastestLoginAccount", "");
        HashMap<String, String> map = AppUtils.loadAccountInfo();
        if (map != null && map.get(phone) != null) {
            map.remove(phone);
            AppUtils.saveAccountInfo(map);
        }
        // This is the same EventLogout as on login, so the phone-change screens close before the
        // login screen starts.
        EventLogout eventLogout = new EventLogout();
        eventLogout.isFinish = true;
        EventBus.getDefault().post(eventLogout);
        LoginActivity.start(this);
    }

    /**
     * EventBus delivers this on the main thread by method name; any EventLogout, whatever its
     * isFinish value, closes the screen.
     */
    public void onEventMainThread(EventLogout log) {
        finish();
    }
}

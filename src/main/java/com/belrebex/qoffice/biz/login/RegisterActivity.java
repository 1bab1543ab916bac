/*
 * Lets a user set a password during registration and then signs them in with it. onCreate
 * registers with EventBus, runs the inherited phone and code setup, and attaches the inherited
 * text watcher to both password fields so refreshSubmitState can enable the submit button once the
 * required inputs are filled. Clicking submit validates the password and sends it with the
 * verification code and phone through loginApi. On success any current session is logged out
 * before logging in with the phone and the new password. An EventLogout on the bus finishes the
 * screen, so registering in onCreate and unregistering in onDestroy must stay paired.
 */
package com.belrebex.qoffice.biz.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.eventbus.EventLogout;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

public class RegisterActivity extends CodeBaseActivity {
    @BindView(R.id.register_passwod_1)
    EditText mPasswordFirst;
    @BindView(R.id.register_passwod_2)
    EditText mPasswordSecond;
    @BindView(R.id.register_username)
    EditText mUserNameView;
    @BindView(com.belrebex.mail.R.id.password_layout)
    View passwordLayout;
    @BindView(R.id.name_devide_1)
    View devide1;
    @BindView(R.id.name_devide_2)
    View devide2;
    @BindView(R.id.display_password)
    SwitchButton mDisplayView;
    @BindView(com.belrebex.uban.R.id.title)
    TextView mTitleView;
    @BindView(R.id.next_step)
    CustomizedButton mSubmitView;
    @BindView(R.id.divider)
    View mDivideView;
    @BindView(com.belrebex.uban.R.id.more_layout)
    LinearLayout moreLayout;

    /**
     * The phone and user id travel as the extras "phone" and "userId"; startActivity is used, so
     * no result comes back to the caller.
     */
    public static void start(Context context, String phone, String userId) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initBackButton();
        initPhoneAndCode();
        initViews();
        // Starts disabled because the fields are empty until a watcher triggers
        // refreshSubmitState.
        mSubmitView.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hides the user name row and its dividers, so the name check in refreshSubmitState is skipped
     * while the row stays gone.
     */
    private void initViews() {
        mUserNameView.setVisibility(View.GONE);
        devide1.setVisibility(View.GONE);
        devide2.setVisibility(View.GONE);
        mDisplayView.setOnCheckedChangeListener(this::onPasswordVisibilityChanged);
        mTitleView.setText(R.string.login_set_password);
        mPasswordFirst.addTextChangedListener(codeWatcher);
        mPasswordSecond.addTextChangedListener(codeWatcher);
    }

    /**
     * Checked shows the first password in clear text and hides the confirm field and its divider,
     * so one entry is enough; unchecked masks it again and brings the confirm field back.
     */
    private void onPasswordVisibilityChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mPasswordFirst.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mPasswordSecond.setVisibility(View.GONE);
            mDivideView.setVisibility(View.GONE);
        } else {
            mPasswordFirst.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mPasswordSecond.setVisibility(View.VISIBLE);
            mDivideView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void refreshSubmitState() {
        String password1 = mPasswordFirst.getText().toString().replace(" ", "");
        String password2 = mPasswordSecond.getText().toString().replace(" ", "");
        String checkCode = mCodeView.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(password1) || TextUtils.isEmpty(checkCode)) {
            mSubmitView.setEnabled(false);
        } else if (!mDisplayView.isChecked() && TextUtils.isEmpty(password2)) {
            mSubmitView.setEnabled(false);
        } else if (mUserNameView.getVisibility() == View.VISIBLE &&
                TextUtils.isEmpty(mUserNameView.getText().toString().replaceAll(" ", ""))) {
            mSubmitView.setEnabled(false);
        } else {
            mSubmitView.setEnabled(true);
        }
    }


    /**
     * Example: with the switch off, "abcd1234" typed twice passes both checks, while "abcd1234"
     * and "abcd1235" fail the match check. "abcdefgh" or "12345678" fail the pattern, which needs
     * at least eight ASCII letters or digits that are not all letters and not all digits.
     */
    @OnClick(R.id.next_step)
    void complete() {
        hideKeyboard();

        final String password1 = mPasswordFirst.getText().toString().replace(" ", "");
        String password2 = mPasswordSecond.getText().toString().replace(" ", "");
        String checkCode = mCodeView.getText().toString().replace(" ", "");
        if (!mDisplayView.isChecked() && !password1.equals(password2)) {
            showCenterToast(getString(R.string.two_password_different));
            return;
        }

        if (!password1.matches("^(?![a-zA-Z]+$)(?![0-9]+$)[a-zA-Z0-9]{8,}$")) {
            showCenterToast(getString(R.string.need_number_and_word));
            return;
        }

        showDefaultLoading();
        // The user id comes from AccountManager. On failure the callback's default handling runs
        // before the spinner is dismissed; on success loginAfterRegister dismisses it.
        loginApi.setPassword(AccountManager.getInstance().getUserId(), checkCode, phone, password1, ChatUtils.buildGuardDevice(this), new DataCallback2<Void>(this) {
            @Override
            public void onDataSuccess(Void aVoid) {
                loginAfterRegister(password1);
            }

            @Override
            public void onException(int code, String desc) {
                super.onException(code, desc);
                dismissLoading();
            }
        });
    }

    private void loginAfterRegister(String password) {
        dismissLoading();
        // An existing session is ended first so the login that follows replaces it; the false
        // flags are passed unchanged to logout and login.
        if (AccountManager.getInstance().isLoggedIn()) {
            AccountManager.getInstance().logout(false);
        }
        login(phone, password, false, false);
    }

    /**
     * EventBus calls this on the main thread for every posted EventLogout, which closes this
     * screen.
     */
    public void onEventMainThread(EventLogout event) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return com.belrebex.uban.R.layout.register;
    }
}

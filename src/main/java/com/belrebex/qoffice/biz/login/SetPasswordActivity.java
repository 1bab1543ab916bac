/*
 * Sets a password for an account after a code check, with an optional skip straight to the main
 * screen. start() supplies phone, user id, verification code and a has-password flag;
 * loadIntentData reads them back and decides from them whether the skip view and the user name row
 * are shown. passwordWatcher re-runs updateSubmitState on every edit so the submit button follows
 * the inputs. Submitting validates the password, calls the login data's setPassword, and on
 * success replaces any existing session with a login by phone and the new password. Both the skip
 * path and any EventLogout close this screen through EventBus.
 */
package com.belrebex.qoffice.biz.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.eventbus.EventLogout;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

public class SetPasswordActivity extends LoginBaseActivity {
    @BindView(R.id.register_passwod_1)
    EditText mPasswordFirst;
    @BindView(R.id.register_passwod_2)
    EditText mPasswordSecond;
    @BindView(R.id.register_username)
    EditText mUserNameView;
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
    @BindView(R.id.pass)
    View mPassView;
    @BindView(R.id.divider)
    View mDivideView;
    private String phone;
    private String userId;
    private int type;
    private String checkCode;
    private int retCode;

    /**
     * Shared by both password fields and, when it is shown, the name field; only afterTextChanged
     * does anything.
     */
    protected TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initBackButton();
        loadIntentData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadIntentData() {
        phone = getIntent().getStringExtra("phone");
        userId = getIntent().getStringExtra("userId");
        // type defaults to 3 and retCode to 0 when the caller left them out; retCode holds the
        // isHasPwd value that start() passed.
        type = getIntent().getIntExtra("type", 3);
        checkCode = getIntent().getStringExtra("checkCode");
        retCode = getIntent().getIntExtra("retCode", 0);
        // Only a zero flag shows the skip view, so a caller passing 0 lets the user go to the main
        // screen without setting a password.
        if (retCode == 0) {
            mPassView.setVisibility(View.VISIBLE);
        } else {
            mPassView.setVisibility(View.GONE);
        }

        String appName = getString(R.string.app_name);
        // The button label is a format string filled with the app name.
        mSubmitView.setText(getString(R.string.guide_text_enter, appName));

        // With a user id the name row and its dividers are hidden and get no watcher. Without one
        // the name field is watched, must be filled before submitting, and its text is later sent
        // in place of the user id.
        if (!TextUtils.isEmpty(userId)) {
            mUserNameView.setVisibility(View.GONE);
            devide1.setVisibility(View.GONE);
            devide2.setVisibility(View.GONE);
        } else {
            mUserNameView.addTextChangedListener(passwordWatcher);
        }

        // Checked shows the first password in clear text and hides the confirm field and its
        // divider; unchecked masks it and restores them, and updateSubmitState and compelete()
        // follow the same switch.
        mDisplayView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
        });
        mTitleView.setText(R.string.login_set_password);

        mPasswordFirst.addTextChangedListener(passwordWatcher);
        mPasswordSecond.addTextChangedListener(passwordWatcher);

    }

    /**
     * Same rules as registration, without a code check. Example: switch off, first field "abc 123
     * 45" and second field empty gives disabled; once the second field has text and the name row
     * is hidden or filled, the button is enabled.
     */
    protected void updateSubmitState() {
        String password1 = mPasswordFirst.getText().toString().replace(" ", "");
        String password2 = mPasswordSecond.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(password1)) {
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

    @OnClick(R.id.pass)
    void pass() {
        goToMain();
    }

    /**
     * Validation order is the confirm match first, skipped when the switch shows the password,
     * then the pattern of at least eight ASCII letters or digits mixing both kinds. Spaces were
     * stripped, so "pass 1234" is checked as "pass1234" and passes, while "password" fails.
     */
    @OnClick(R.id.next_step)
    void compelete() {
        final String password1 = mPasswordFirst.getText().toString().replace(" ", "");
        String password2 = mPasswordSecond.getText().toString().replace(" ", "");
        if (!mDisplayView.isChecked() && !password1.equals(password2)) {
            showCenterToast(getString(R.string.two_password_different));
            return;
        }

        if (!password1.matches("^(?![a-zA-Z]+$)(?![0-9]+$)[a-zA-Z0-9]{8,}$")) {
            showCenterToast(getString(R.string.need_number_and_word));
            return;
        }

        showDefaultLoading();
        // checkCode comes from the intent and is sent to the server unchanged; it may be null if
        // the caller left it out. With no userId the name the user entered is sent in its place.
        String userName = TextUtils.isEmpty(userId) ? mUserNameView.getText().toString().trim() : userId;
        // On success loginAfterSetPassword dismisses the spinner; on failure the callback's
        // default handling runs first and then the spinner is dismissed.
        DataManagerHub.getInstance().getLoginData().setPassword(userName, checkCode, phone, password1,
                ChatUtils.buildGuardDevice(this), new DataCallback2<Void>(this) {
            @Override
            public void onDataSuccess(Void aVoid) {
                loginAfterSetPassword(password1);
            }

            @Override
            public void onException(int code, String desc) {
                super.onException(code, desc);
                dismissLoading();
            }
        });
    }

    private void loginAfterSetPassword(String password) {
        dismissLoading();
        // Here an existing session is detected by a non-empty login token, and it is logged out
        // before the new login.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getLoginToken())) {
            AccountManager.getInstance().logout(false);
        }
        login(phone, password, false, false);
    }

    public void onEventMainThread(EventLogout eventLogout) {
        finish();
    }

    /**
     * Posts EventLogout with isFinish set, which this activity also receives and finishes on, then
     * opens the main screen.
     */
    private void goToMain() {
        EventLogout eventLogout = new EventLogout();
        eventLogout.isFinish = true;
        EventBus.getDefault().post(eventLogout);
        MainActivity.start(this);
    }

    /**
     * Starts for a result with request code 111; isHasPwd is stored under "retCode", which
     * loadIntentData reads back.
     */
    public static void start(Activity activity, String phone, String checkCode, String userId, int type, int isHasPwd) {
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("userId", userId);
        intent.putExtra("type", type);
        intent.putExtra("checkCode", checkCode);
        intent.putExtra("retCode", isHasPwd);
        activity.startActivityForResult(intent, 111);
    }

    @Override
    public int getLayoutId() {
        return R.layout.set_password;
    }
}

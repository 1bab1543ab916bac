/*
 * Runs the phone-and-password login screen. On create it jumps straight to the main screen when a
 * login token exists and no fromWhere extra was given. Otherwise it builds the form, prefills the
 * last account and its saved password, and watches layout changes to move the logo while the soft
 * keyboard is up. Text watchers keep usingSavedPassword and the submit button's enabled state in
 * step with the two fields, and submit hands the cleaned values to the inherited login flow. After
 * the token check the activity subscribes to EventBus and closes itself when an EventLogout
 * arrives.
 */
package com.belrebex.qoffice.biz.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.component.aace.AaceConfig;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.component.concurrent.thread.BackgroundExecutor;
import com.belrebex.core.eventbus.EventLogout;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

public class LoginActivity extends LoginBaseActivity implements View.OnClickListener {

    @BindView(com.belrebex.uban.R.id.rlLoginContainer)
    View llLoginContainer;
    @BindView(com.belrebex.uban.R.id.iv_login_icon)
    View mIvLoginIcon;

    @BindView(com.belrebex.uban.R.id.tvPhone)
    EditText mEtPhone;
    @BindView(com.belrebex.uban.R.id.clear_phone_number)
    ImageView mClearPhoneContentBtn;
    @BindView(com.belrebex.uban.R.id.tvPasswd)
    EditText mEtPasswd;
    @BindView(com.belrebex.uban.R.id.clear_password_content)
    ImageView mClearPasswordContentBtn;
    @BindView(com.belrebex.uban.R.id.ib_submit)
    CustomizedButton submit;
    @BindView(com.belrebex.uban.R.id.remember_passwd)
    TextView mRememberPasswordBtn;
    @BindView(com.belrebex.uban.R.id.ll_bottom_desc)
    View mLlBottomDesc;
    /**
     * Account read from preferences, held in decoded form once loadLastLoginAccount has run.
     */
    String lastLoginAccount;
    /**
     * True only while the password field holds text taken from savedPasswords. It is passed to
     * login, where it skips hashing. Editing the phone, or emptying the password, clears it.
     */
    protected boolean usingSavedPassword;
    /**
     * Starts true to match the checked icon that initLoginViews sets; clickRemember flips it and
     * it is passed to login on submit.
     */
    private boolean rememberPassword = true;

    /**
     * Receives messages posted 200 ms after a layout change. Message 0 (keyboard shown) lifts the
     * logo to a -100 dp top margin. Message 1 restores 50 dp and shows the bottom description
     * again. Pending messages are removed before each new post, so only the last state in a burst
     * of layouts takes effect.
     */
    private Handler keyboardHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A delayed message can arrive after the activity is gone, when the views it touches
            // are no longer usable.
            if (isActivityDestroyed()) {
                return;
            }
            switch (msg.what) {
                case 0:
                    setLoginIconMargin(-100);
                    break;
                case 1:
                    setLoginIconMargin(50);
                    mLlBottomDesc.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses a LoginActivity already in the stack. A non-null fromWhere
     * makes onCreate show the form even when a token exists, and it also blanks the remembered
     * account info.
     */
    public static void startWithAccount(Context context, String fromWhere, String phoneNo) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fromWhere", fromWhere);
        intent.putExtra("phone", phoneNo);
        context.startActivity(intent);
    }

    /**
     * Carries no fromWhere, so if a token exists onCreate forwards to MainActivity without using
     * the message. Without a token, the message reaches onLoginSuccess through the forwardMessage
     * field.
     */
    public static void startWithMessage(Context context, ForwardMessageVo messageVo) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("messageVo", messageVo);
        context.startActivity(intent);
    }

    private void setLoginIconMargin(int top) {
        // Assumes the icon's parent is a RelativeLayout; the cast fails otherwise. top is given in
        // dp and converted to pixels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvLoginIcon.getLayoutParams();
        layoutParams.setMargins(0, AppUtils.dipToPxAppInt(top), 0, 0);
        mIvLoginIcon.setLayoutParams(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the password screen out of screenshots and the recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        String loginToken = AccountManager.getInstance().getLoginToken();
        forwardMessage = getIntent().getParcelableExtra("messageVo");
        fromWhere = getIntent().getStringExtra("fromWhere");
        // Only when there is a token and fromWhere is null or empty does the screen close at once;
        // any non-empty fromWhere forces the form to show.
        if (!TextUtils.isEmpty(loginToken) && TextUtils.isEmpty(fromWhere)) {
            MainActivity.start(this);
            finish();
            return;
        }

        // Registration comes after the early return, so an instance that forwards straight to
        // MainActivity never subscribes.
        EventBus.getDefault().registerSticky(this);

        // Any non-null value, even an empty one, blanks the stored remembered-account entry.
        if (fromWhere != null) {
            SharedPrefs.getHelper().putString("rememberedAccountInfo", "");
        }
        SharedPrefs.getHelper().edit().remove("user_tab").apply();
        presetPhone = getIntent().getStringExtra("phone");
        // Must load before initLoginViews, because loadLastLoginAccount and phoneTextWatcher both
        // read the map.
        savedPasswords = AppUtils.loadAccountInfo();
        initLoginViews();
        if (AaceConfig.getInstance().isEnabled()) {
            // preconnect runs off the main thread so screen setup is not blocked.
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    AaceConfig.getInstance().preconnect();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getTitleBarColor() {
        return getResources().getColor(R.color.c_white);
    }

    @Override
    public int getLayoutResId() {
        return com.belrebex.uban.R.layout.activity_login;
    }

    public void initLoginViews() {
        // Watchers are attached before any text is set, so the setText calls below already run
        // phoneTextWatcher and passwordTextWatcher.
        mEtPhone.setOnFocusChangeListener(phoneFocusListener);
        mEtPhone.addTextChangedListener(phoneTextWatcher);
        mEtPasswd.setOnFocusChangeListener(passwordFocusListener);
        mEtPasswd.addTextChangedListener(passwordTextWatcher);
        // The checked icon matches rememberPassword starting as true.
        mRememberPasswordBtn.setText(R.string.icon_font_denglu_xuanzhong);
        // The last account is filled in first so that a presetPhone passed in the intent replaces
        // it. That replacement refills or keeps the password through phoneTextWatcher.
        loadLastLoginAccount();
        if (!TextUtils.isEmpty(presetPhone)) {
            mEtPhone.setText(presetPhone);
            mEtPhone.setSelection(mEtPhone.getText().toString().length());
        }

        // Covers the case where no text was set and so no watcher ran.
        updateSubmitButton();

        llLoginContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                keyboardHandler.removeMessages(0);
                keyboardHandler.removeMessages(1);
                if (llLoginContainer == null || llLoginContainer.getRootView() == null) {
                    return;
                }
                // a large gap between root and container height means the soft keyboard is shown
                int rootInvisibleHeight = llLoginContainer.getRootView().getHeight() - llLoginContainer.getHeight();
                float density = getResources().getDisplayMetrics().density;
                // The threshold is 100 dp in pixels. At density 3 it is 300 px: a root 2400 px
                // tall over a 1500 px container gives a 900 px gap, so message 0 is posted.
                if (rootInvisibleHeight >= 100 * density) {
                    keyboardHandler.sendEmptyMessageDelayed(0, 200);
                    // The description hides at once but only comes back after the 200 ms delay of
                    // message 1.
                    mLlBottomDesc.setVisibility(View.GONE);
                } else {
                    keyboardHandler.sendEmptyMessageDelayed(1, 200);
                }
            }
        });
    }

    void loadLastLoginAccount() {
        lastLoginAccount = SharedPrefs.getHelper().getString("lastestLoginAccount");
        if (!TextUtils.isEmpty(lastLoginAccount)) {
            // values longer than a phone number are stored Base64 encoded
            if (lastLoginAccount.length() > 11) {
                // An 11-character phone encodes to 16 Base64 characters plus the trailing newline
                // that DEFAULT adds, so it passes the length test. Values of 11 characters or
                // fewer are used as they are.
                byte[] num = Base64.decode(lastLoginAccount, Base64.DEFAULT);
                lastLoginAccount = new String(num);
            }
            mEtPhone.setText(lastLoginAccount);
            mEtPhone.setSelection(mEtPhone.getText().toString().length());
            // Walks the keys for an exact match. A match with a non-empty password fills the field
            // and marks it as a saved, already hashed value.
            for (String num : savedPasswords.keySet()) {
                if (num.equals(lastLoginAccount)) {
                    String password = savedPasswords.get(lastLoginAccount);
                    if (!TextUtils.isEmpty(password)) {
                        usingSavedPassword = true;
                        mEtPasswd.setText(password);
                    }
                }
            }
        }
    }

    TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The typeface is bold whenever the field has text, and plain when it is empty.
            if (TextUtils.isEmpty(s.toString())) {
                mEtPhone.setTypeface(Typeface.DEFAULT);
            } else {
                mEtPhone.setTypeface(Typeface.DEFAULT_BOLD);
            }
            String userName = mEtPhone.getText().toString();
            updateSubmitButton();

            // The flag is reset on every phone edit. It comes back only if the new text exactly
            // equals a saved key whose password is non-empty. Otherwise any password already in
            // the field stays and will be hashed as if typed.
            usingSavedPassword = false;
            if (userName.length() > 0) {
                for (String num : savedPasswords.keySet()) {
                    if (num.equals(userName)) {
                        String password = savedPasswords.get(userName);
                        if (!TextUtils.isEmpty(password)) {
                            mEtPasswd.setText(password);
                            usingSavedPassword = true;
                        }
                    }
                }
            } else {
                // Clearing the phone clears the password too. That runs passwordTextWatcher, which
                // drops the flag again and disables submit.
                mEtPasswd.setText("");
            }
        }
    };

    TextWatcher passwordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Once the field is emptied, anything typed later counts as a new password and gets
            // hashed.
            if (s.length() <= 0) {
                usingSavedPassword = false;
            }
            updateSubmitButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    View.OnFocusChangeListener phoneFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The field is null after the binding has been unbound.
            if (mClearPhoneContentBtn == null) {
                return;
            }
            // The clear button is shown only while the field has focus and holds non-blank text.
            if (hasFocus && mEtPhone.getText().toString().trim().length() > 0) {
                mClearPhoneContentBtn.setVisibility(View.VISIBLE);
            } else {
                mClearPhoneContentBtn.setVisibility(View.GONE);
            }
            if (hasFocus) {
                mEtPhone.setHint("");
            } else {
                mEtPhone.setHint(getString(R.string.hint_plz_enter_phone_number));
            }
        }
    };

    View.OnFocusChangeListener passwordFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (isActivityDestroyed()) {
                return;
            }
            if (hasFocus && mEtPasswd.getText().toString().trim().length() > 0) {
                mClearPasswordContentBtn.setVisibility(View.VISIBLE);
            } else {
                mClearPasswordContentBtn.setVisibility(View.GONE);
            }
            if (hasFocus) {
                mEtPasswd.setHint("");
            } else {
                mEtPasswd.setHint(getString(R.string.hint_plz_enter_passwd));
            }
        }
    };

    void updateSubmitButton() {
        // Lengths are taken after trimming, so whitespace-only input leaves submit disabled.
        int userNameSize = mEtPhone.getText().toString().trim().length();
        int passwordSize = mEtPasswd.getText().toString().trim().length();

        if (userNameSize > 0 && passwordSize > 0) {
            submit.setEnabled(true);
        } else {
            submit.setEnabled(false);
        }
    }

    /**
     * The toggle's view id comes from a different R class than the other bindings.
     */
    @OnClick(com.belrebex.mail.R.id.RelativeLayoutBottom)
    void clickRemember() {

        rememberPassword = !rememberPassword;
        updateRememberIcon();
    }

    @OnClick(com.belrebex.uban.R.id.rlLoginContainer)
    void clickAll() {
        hideKeyboard();
    }

    private void updateRememberIcon() {
        if (rememberPassword) {
            mRememberPasswordBtn.setText(R.string.icon_font_denglu_xuanzhong);
        } else {
            mRememberPasswordBtn.setText("");
        }
    }

    @OnClick(com.belrebex.uban.R.id.ib_submit)
    void clickSubmit() {
        // Every space is stripped from the phone, while the password is only trimmed at its ends.
        login(mEtPhone.getText().toString().replace(" ", ""), mEtPasswd.getText().toString().trim(), rememberPassword, usingSavedPassword);
    }

    @OnClick(com.belrebex.uban.R.id.clear_phone_number)
    void clickClearPhone() {
        // Clearing the phone also clears the password, so a saved password cannot stay under a
        // different account.
        mEtPhone.setText("");
        mEtPasswd.setText("");
        mClearPhoneContentBtn.setVisibility(View.GONE);
    }

    @OnClick(com.belrebex.uban.R.id.clear_password_content)
    void clickClearPsw() {
        mEtPasswd.setText("");
        mClearPasswordContentBtn.setVisibility(View.GONE);
    }

    @OnClick(com.belrebex.uban.R.id.tv_forget_password)
    void clickNotLogin() {
        // Passes the current phone text (or an empty string when the field or its text is null)
        // with mode 1.
        InputPhoneActivity.launch(this, mEtPhone != null && mEtPhone.getText() != null ?
                mEtPhone.getText().toString() : "", 1);
    }

    /**
     * onLoginSuccess posts an EventLogout, so this also closes the login screen after a successful
     * login.
     */
    public void onEventMainThread(EventLogout event) {
        finish();
    }
}

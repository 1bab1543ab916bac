/*
 * Six-digit wage password screen whose behaviour is chosen by the integer mode in the type extra.
 * Each mode is one step of a chain. Typing the sixth digit either starts another instance of this
 * screen for result under request 1001 (set then confirm, old then new then confirm), compares the
 * entry with the password carried in the pwd extra, or verifies it against the server. A confirmed
 * password is saved through the wage data source, and RESULT_OK unwinds the chain through
 * onActivityResult as each instance finishes in turn. Mode 6, launched for one wage record, opens
 * WageDetailActivity on success instead.
 */
package com.belrebex.qoffice.biz.wage.passward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.biz.wage.wagedetail.WageDetailActivity;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.uban.R;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class InputPasswardActivity extends AppBaseActivity {

    @BindView(R.id.back)
    FontIcon back;
    @BindView(R.id.title)
    TextView title;
    @BindView(com.belrebex.ysx.R.id.tip)
    TextView tip;
    @BindView(R.id.forget_password)
    TextView forgetPwd;
    @BindView(R.id.input_number)
    EditText inputPassword;
    /**
     * Only launchForDetail sets orgId and wageId; other launches leave them 0. They are used only
     * to open WageDetailActivity.
     */
    private long orgId;
    private long wageId;
    /**
     * 页面类型：1 设置密码，2 再次输入密码，3 验证密码，4 输入旧密码，
     * 6 验证密码后打开详情，7 输入新密码，8 再次输入新密码，9 忘记密码后输入新密码
     */
    public int mode;
    /**
     * Filled in onCreate from txtIds in the same order, so dotViews[i] shows the i-th typed
     * character as a dot.
     */
    TextView dotViews[] = new TextView[6];
    int txtIds[] = {R.id.txtOne, R.id.txtTwo, R.id.txtThree, R.id.txtFour, R.id.txt5, R.id.txt6};
    /**
     * The first entry of a new password, taken from the pwd extra; modes 2 and 8 compare the typed
     * text against it.
     */
    public String password;
    private String titleText;
    /**
     * onCreate overwrites this initial value from the needToDerail extra, so it is true only for
     * launchForDetail. When true, a successful child result opens the wage detail instead of
     * returning RESULT_OK.
     */
    private boolean needDerail = true;

    public static void launchForDetail(Context context, Long orgId, Long wageId) {
        Intent intent = new Intent(context, InputPasswardActivity.class);
        intent.putExtra("type", 6);
        intent.putExtra("wageId", wageId);
        intent.putExtra("orgId", orgId);
        intent.putExtra("needToDerail", true);
        context.startActivity(intent);
    }

    /**
     * Starts the given mode for result. wageId, orgId and needToDerail are not passed, so the new
     * screen gets 0, 0 and false for them.
     */
    public static void startForResult(Activity activity, int type, String password, int requestId) {
        Intent intent = new Intent(activity, InputPasswardActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("pwd", password);
        activity.startActivityForResult(intent, requestId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //防截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_wage_input_password);
        ButterKnife.bind(this);
        // A missing type gives -1, which showModeTexts treats as unknown, closing the screen.
        mode = getIntent().getIntExtra("type", -1);
        password = getIntent().getStringExtra("pwd");
        wageId = getIntent().getLongExtra("wageId", 0);
        orgId = getIntent().getLongExtra("orgId", 0);
        titleText = getString(R.string.title_wage);
        needDerail = getIntent().getBooleanExtra("needToDerail", false);
        for (int i = 0; i < txtIds.length; i++) {
            dotViews[i] = (TextView) findViewById(txtIds[i]);
        }
        showModeTexts();
        // The watcher is attached last, after the dot views are looked up, because it writes to
        // dotViews on every change.
        inputPassword.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String txtInput = s.toString();
            // All six dots are cleared first, then the first min(length, 6) are set. For "123",
            // slots 0 to 2 show dots and 3 to 5 stay blank, which also keeps deletions correct.
            for (int i = 0; i < 6; i++) {
                dotViews[i].setText("");
            }
            for (int i = 0; i < s.length() && i < 6; i++) {
                dotViews[i].setText(R.string.wage_password_dot);
            }

            // Nothing happens until exactly six characters are present; the mode then decides the
            // next step.
            if (!TextUtils.isEmpty(txtInput) && txtInput.length() == 6) {
                if (mode == 1) {
                    // Mode 1 hands the first entry to a confirmation screen in mode 2.
                    startForResult(InputPasswardActivity.this, 2, txtInput, 1001);
                } else if (mode == 7 || mode == 9) {
                    // A new password from the change flow (7) or the forgot flow (9) goes to mode
                    // 8 for confirmation.
                    startForResult(InputPasswardActivity.this, 8, txtInput, 1001);
                } else if (mode == 2 || mode == 8) {
                    // On a mismatch the watcher is detached while the field is cleared, so the
                    // clearing setText does not re-enter this method, and the confirmation must be
                    // typed again.
                    if (password.equals(txtInput)) {
                        setSecondPassword(txtInput);
                    } else {
                        inputPassword.removeTextChangedListener(textWatcher);
                        inputPassword.setText("");
                        inputPassword.addTextChangedListener(textWatcher);
                        for (int i = 0; i < 6; i++) {
                            dotViews[i].setText("");
                        }
                        ToastUtils.showToastRes(InputPasswardActivity.this, R.string.wage_second_password_error);
                    }
                } else if (mode == 3) {
                    // Mode 3 only checks the password and returns RESULT_OK to its caller when the
                    // server value is true.
                    checkPassword(txtInput, new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean openWage) throws Exception {
                            onVerified(openWage);
                        }

                        public void onVerified(Boolean openWage) throws Exception {
                            dismissLoading();
                            if (openWage) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                clearPasswordInput();
                            }
                        }
                    });
                } else if (mode == 4) {
                    // Mode 4 checks the old password, then starts mode 7 for result; that success
                    // comes back through onActivityResult.
                    checkPassword(txtInput, new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean openWage) throws Exception {
                            onVerified(openWage);
                        }

                        public void onVerified(Boolean openWage) throws Exception {
                            dismissLoading();
                            if (openWage) {
                                InputPasswardActivity.startForResult(InputPasswardActivity.this, 7, "", 1001);
                            } else {
                                clearPasswordInput();
                            }
                        }
                    });
                } else if (mode == 6) {
                    // Mode 6 opens the wage detail for the orgId and wageId from launchForDetail
                    // once the server value is true.
                    checkPassword(txtInput, new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean openWage) throws Exception {
                            onVerified(openWage);
                        }

                        public void onVerified(Boolean openWage) throws Exception {
                            dismissLoading();
                            if (openWage) {
                                //打开工资单详情
                                WageDetailActivity.start(InputPasswardActivity.this, orgId, wageId, titleText);
                                finish();
                            } else {
                                clearPasswordInput();
                            }
                        }
                    });
                }
            }
        }
    };


    /**
     * Resets the field and the dots without triggering the watcher, then shows the wrong-password
     * toast.
     */
    private void clearPasswordInput() {
        inputPassword.removeTextChangedListener(textWatcher);
        inputPassword.setText("");
        inputPassword.addTextChangedListener(textWatcher);
        for (int i = 0; i < 6; i++) {
            dotViews[i].setText("");
        }
        ToastUtils.showToastRes(this, R.string.wage_password_error);
    }


    /**
     * Sets the title and prompt for each mode; only modes 3 and 6 show the forgot-password link.
     * Any mode not listed here, including the -1 default, closes the screen at once.
     */
    private void showModeTexts() {
        if (mode == 1) {
            title.setText(R.string.wage_cancle);
            tip.setText(R.string.wage_set_password);
        } else if (mode == 3 || mode == 6) {
            title.setText(R.string.wage_input);
            tip.setText(R.string.wage_input_password);
            forgetPwd.setVisibility(View.VISIBLE);
        } else if (mode == 2) {
            title.setText(R.string.wage_previous);
            tip.setText(R.string.wage_input_repeat);
        } else if (mode == 4) {
            title.setText(R.string.wage_cancle);
            tip.setText(R.string.wage_input_old_pwd);
        } else if (mode == 7) {
            title.setText(R.string.wage_previous);
            tip.setText(R.string.wage_input_new_pwd);
        } else if (mode == 9) {
            title.setText(R.string.wage_cancle);
            tip.setText(R.string.wage_input_new_pwd);
        } else if (mode == 8) {
            title.setText(R.string.wage_previous);
            tip.setText(R.string.wage_again_input_new_pwd);
        } else {
            finish();
        }
    }


    @Override
    @OnClick({R.id.back, R.id.forget_password, com.belrebex.ysx.R.id.ll_container, 2131299744})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.forget_password:
                openForgetPassword();
                break;
            case com.belrebex.ysx.R.id.ll_container:
                showKeyboard();
                break;
        }

    }

    /**
     * Makes the password field focusable, focuses it and toggles the soft keyboard so that typing
     * reaches the watcher.
     */
    private void showKeyboard() {
        inputPassword.setFocusable(true);
        inputPassword.setFocusableInTouchMode(true);
        inputPassword.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void openForgetPassword() {
        // Started without a result, so closing the forgot-password screen never reaches this
        // screen's onActivityResult.
        ForgetPasswordActivity.launch(InputPasswardActivity.this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 is handled. RESULT_OK from the child means the chain finished: with
        // needDerail the detail opens, otherwise RESULT_OK is passed up to this screen's own
        // caller. Any other result clears the field so the password can be typed again.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                if (needDerail) {
                    WageDetailActivity.start(this, orgId, wageId, titleText);
                } else {
                    setResult(RESULT_OK);
                }
                finish();
            } else {
                inputPassword.removeTextChangedListener(textWatcher);
                inputPassword.setText("");
                inputPassword.addTextChangedListener(textWatcher);
                for (int i = 0; i < 6; i++) {
                    dotViews[i].setText("");
                }
            }
        }
    }

    private void setSecondPassword(String password) {
        // Saves the confirmed password; on completion, the OK result lets each earlier screen in
        // the chain finish. Errors are turned by ErrorMessages into a code and message, and only
        // the message is toasted.
        DataManagerHub.getInstance().getWageData().setPassword(password)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onComplete() {
                        showToast(R.string.set_wage_pwd_success);
                        setResult(RESULT_OK);
                        finish();
                    }

                    private void showError(Integer errorCode, String errorMessage) {
                        showShortToast(errorMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handleError(e, this::showError);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }


    /**
     * Shows loading and verifies the password on the server; the callback receives the server's
     * boolean and must dismiss the loading itself. On error, onErrorMessage only hides the
     * loading, and the field is left as typed.
     */
    public void checkPassword(String password, Consumer<Boolean> callback) {
        showDefaultLoading();
        DataManagerHub.getInstance().getWageData().verifyPassword(password)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(callback, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    private void onErrorMessage(Integer errorCode, String errorMessage) {
                        hideLoading();
                    }

                    public void handleError(Throwable throwable) throws Exception {
                        ErrorMessages.handleError(throwable, this::onErrorMessage);
                    }


                });

    }
}

/*
 * Shared logic for screens where the user types a received code. onCreate reads the phone, userId
 * and type extras and gets the login repository. A subclass calls initPhoneAndCode once its views
 * are bound. That call formats the phone, sets up the "can't get code" link, starts the countdown
 * and attaches codeWatcher. When the countdown ends, the link appears. Tapping it restarts the
 * timer and calls resendCode, which picks a request path from codeType. countDownTimer is the
 * state the timer, the link and onDestroy share.
 */
package com.belrebex.qoffice.biz.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.NetworkUtil2;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.login.data.LoginRepository;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableObserver;

/**
 * Base class for code-entry screens. It reads the phone, userId and type extras, shows the
 * formatted phone and runs a 30 s resend countdown. Every code edit is forwarded to onCodeEdited.
 */
public class CodeBaseActivity extends LoginBaseActivity {

    @BindView(R.id.phone_number)
    TextView mPhoneNumberView;
    @BindView(R.id.register_checkcode)
    public EditText mCodeView;
    @BindView(R.id.can_not_get_text)
    TextView mCanNotGetText;
    @BindView(R.id.code_message)
    TextView mCodeMessage;
    /**
     * At most one timer runs at a time. startCountDown cancels any earlier one, and onDestroy
     * cancels the last one.
     */
    protected CountDownTimer countDownTimer;
    protected String phone;
    /**
     * Starts as the "userId" extra and is replaced by the value returned from a successful
     * getCheckCode resend.
     */
    protected String userId;
    protected int codeType;
    protected LoginRepository loginApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loginApi = DataManagerHub.getInstance().getLoginData();

        phone = getIntent().getStringExtra("phone");
        userId = getIntent().getStringExtra("userId");
        // Defaults to 1. A value of 2 makes resend use sendAuthCode; any other value uses
        // getCheckCode.
        codeType = getIntent().getIntExtra("type", 1);
    }


    /**
     * Attached by initPhoneAndCode. Subclasses react to edits by overriding onCodeEdited.
     */
    protected TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            onCodeEdited();
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching views after the screen is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
        countDownTimer = null;
    }

    /**
     * phone must not be null, or length() throws. Example: "13812345678" becomes "138 1234 5678".
     * A 12-character value such as "138123456789" becomes "138 1234 56789". Values shorter than 11
     * are shown unchanged.
     */
    protected void initPhoneAndCode() {
        String displayPhone = phone;
        if (displayPhone.length() >= 11) {
            displayPhone = displayPhone.substring(0, 3) + " "
                    + displayPhone.substring(3, 7) + " "
                    + displayPhone.substring(7, displayPhone.length());
        }
        mPhoneNumberView.setText(displayPhone);
        setupCanNotGetText();
        // The countdown starts as soon as the screen is set up, so the resend link stays hidden
        // for the first 30 s.
        startCountDown(30000);
        mCodeView.addTextChangedListener(codeWatcher);
    }

    protected void onCodeEdited() {
        onCodeChanged();
    }

    /** The same hook under the names the subclasses override. */
    protected void onCodeChanged() { refreshSubmitState(); }

    protected void refreshSubmitState() { }

    /**
     * Only characters 7 to 10 of the resource string become clickable and brand-coloured. The
     * string must be at least 11 characters long, or setSpan throws.
     */
    protected void setupCanNotGetText() {
        SpannableString spanString = new SpannableString(getString(com.belrebex.ysx.R.string.can_not_get_checkcode));
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The timer restarts before the request, so the link hides again even when
                // resendCode then finds no network.
                startCountDown(30000);
                resendCode();
            }
        };
        spanString.setSpan(span, 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_brand)), 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        mCanNotGetText.setMovementMethod(LinkMovementMethod.getInstance());
        mCanNotGetText.setText(spanString);
    }

    /**
     * Hides the resend link, then ticks once a second until the given time runs out.
     */
    protected void startCountDown(long millisuntsic) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        mCanNotGetText.setVisibility(View.GONE);
        countDownTimer = new CountDownTimer(millisuntsic, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCodeMessage.setVisibility(View.VISIBLE);
                // Integer division drops the fraction. For example, 25,400 ms left shows "25".
                String second = String.valueOf(millisUntilFinished / 1000);
                mCodeMessage.setText(getString(com.belrebex.ysx.R.string.code_message, second));
            }

            @Override
            public void onFinish() {
                // When the time is up, the countdown text is replaced by the resend link.
                mCodeMessage.setVisibility(View.GONE);
                mCanNotGetText.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer.start();
    }


    protected void resendCode() {
        if (NetworkUtil2.isNetworkAvailable(this)) {
            // Type 2 sends through sendAuthCode with 1 and 0. Errors are toasted; success is
            // ignored.
            if (codeType == 2) {
                compositeDisposable.add(DataManagerHub.getInstance().getLoginData().sendAuthCode(phone, 1, 0).subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onError(Throwable throwable) {
                        ErrorMessages.handleError(throwable,(code,errMsg)->a(code,errMsg));
                    }

                    private void a(Integer code, String errMsg) {
                        showCenterToast(errMsg);
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
            } else {
                // Requests the code with mode 1. A successful reply overwrites the userId field.
                loginApi.getCheckCode(phone, 1, new DataCallback2<String>(this) {
                    @Override
                    public void onDataSuccess(String userId) {
                        CodeBaseActivity.this.userId = userId;
                    }

                    @Override
                    public void onException(int errCode, String errMsg) {
                        super.onException(errCode, errMsg);
                    }
                });
            }
        } else {
            // Only a toast is shown when offline. The countdown the caller already started keeps
            // running.
            showCenterToast(getString(com.belrebex.ysx.R.string.no_network));
        }
    }


}

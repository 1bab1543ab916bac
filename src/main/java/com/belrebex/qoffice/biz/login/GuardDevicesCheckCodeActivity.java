/*
 * Code-entry screen for the device check started by AttentionGuardDevicesActivity. It spreads the
 * hidden code input across six digit boxes. It enables the next button while the input is
 * non-empty and submits on its own once six characters are entered. verifyCode sends the code with
 * a device description. On success, requestLogin runs after 500 ms with the stored phone, password
 * and flag. Because start() sets no "type" extra, codeType is 1, and a resend uses getCheckCode.
 */
package com.belrebex.qoffice.biz.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.component.ComponentManager;
import com.belrebex.core.eventbus.EventLogout;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.protocol.imlogin.GuardDevice;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class GuardDevicesCheckCodeActivity extends CodeBaseActivity implements View.OnClickListener {

    @BindView(com.belrebex.ysx.R.id.next_step)
    Button mNextStep;

    private String password;

    private boolean isChecked;

    /**
     * Six box ids, in the order of the code's character positions. codeWatcher2 fills them in this
     * order.
     */
    private int[] codeViewIds = new int[]{R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour,
            R.id.tvFive, R.id.tvSix};
    private ArrayList<TextView> codeViews = new ArrayList<>();

    /**
     * Stores the phone under "phone", the key CodeBaseActivity reads. No "type" extra is set.
     */
    public static void start(Activity activity, String phoneNumber, String password, boolean isChecked) {
        Intent intent = new Intent(activity, GuardDevicesCheckCodeActivity.class);
        intent.putExtra("phone", phoneNumber);
        intent.putExtra("password", password);
        intent.putExtra("isChecked", isChecked);
        activity.startActivityForResult(intent, 111);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        password = getIntent().getStringExtra("password");
        isChecked = getIntent().getBooleanExtra("isChecked", false);

        savedPasswords = AppUtils.loadAccountInfo();

        initBackButton();
        // initPhoneAndCode attaches the base watcher before initCodeViews adds codeWatcher2, so
        // both run on every edit.
        initPhoneAndCode();
        initCodeViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * codeViews is filled once here. Running this twice would append a second set of boxes to the
     * list.
     */
    private void initCodeViews() {
        mCodeView.addTextChangedListener(codeWatcher2);
        for (int i = 0; i < codeViewIds.length; i++) {
            TextView view = (TextView) findViewById(codeViewIds[i]);
            codeViews.add(view);
        }
    }

    @OnClick(com.belrebex.ysx.R.id.next_step)
    void next() {
        // 关闭软键盘
        AppUtils.hideKeyboard(this, mCodeView);

        verifyCode();
    }

    /**
     * Taps on the box row give focus to the hidden code input and toggle the soft keyboard, so
     * typing goes into mCodeView.
     */
    @OnClick(R.id.tvLinear)
    void touchCode() {
        mCodeView.setFocusable(true);
        mCodeView.setFocusableInTouchMode(true);
        mCodeView.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void verifyCode() {
        // Spaces are removed before sending. If nothing is left, the user gets a toast and no
        // request is made.
        String code = mCodeView.getText().toString().replace(" ", "");
        if (!TextUtils.isEmpty(code)) {
            showDefaultLoading();
            GuardDevice guardDevice = ChatUtils.buildGuardDevice(this);
            loginApi.verifyLoginCheckCode(phone, code, guardDevice, new DataCallback2<Void>(this) {
                @Override
                public void onDataSuccess(Void data) {
                    // 验证码校验通过后继续登录
                    ComponentManager.getInstance().getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestLogin(phone, password, isChecked, true);
                        }
                    }, 500);
                }

                @Override
                public void onException(int errCode, String errMsg) {
                    super.onException(errCode, errMsg);
                    // On failure the default error handling runs first, then loading is dismissed
                    // so the user can try again.
                    dismissLoading();
                }
            });
        } else {
            showCenterToast(getString(com.belrebex.ysx.R.string.please_write_right_code));
        }
    }

    /**
     * Replaces the base hook, so onCodeChanged and refreshSubmitState are not called for this
     * screen.
     */
    @Override
    protected void onCodeEdited() {
        String code = mCodeView.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(code)) {
            mNextStep.setEnabled(false);
            mNextStep.setTextColor(Color.parseColor("#f6f6f6"));
        } else {
            mNextStep.setEnabled(true);
        }
        // Counts only non-space characters. "12 34 56" becomes "123456", which has length 6 and
        // submits without a tap.
        if (code.length() == 6) {
            next();
        }
    }

    public void onEventMainThread(EventLogout event) {
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_get_code_commonly_devices;
    }

    /**
     * Redraws the six boxes from the raw text on every change, spaces included.
     */
    private TextWatcher codeWatcher2 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int i, length;

            for (i = 0; i < codeViews.size(); i++) {
                codeViews.get(i).setText("");
            }

            length = s.length();
            // Characters past the sixth are ignored. For example, "1234567" fills all six boxes
            // and drops the "7".
            for (i = 0; i < length; i++) {
                if (i >= codeViews.size()) {
                    break;
                }

                codeViews.get(i).setText("" + s.charAt(i));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

}

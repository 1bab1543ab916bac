/*
 * First step of both login and phone change: the user types a phone number, which is checked and
 * then used to request a verification code before InputCodeActivity is opened. The "type" extra, 1
 * by default, picks the mode. Type 2 switches the texts to the phone-change wording and requests
 * the code through sendAuthCode, while any other value goes through getCheckCode. A text watcher
 * enables the next button only from 11 digits on, and next() does the full format check. The
 * screen stays open until an EventLogout arrives through EventBus, which the code screen posts
 * after a successful login or phone change.
 */
package com.belrebex.qoffice.biz.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.textview.PhoneEditText;
import com.belrebex.core.eventbus.EventLogout;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableObserver;

public class InputPhoneActivity extends SwipeBackActivity {


    @BindView(com.belrebex.ysx.R.id.next_step)
    View mNextView;
    @BindView(R.id.title_bar)
    TitleTopBar title;
    @BindView(R.id.register_phone)
    PhoneEditText mPhoneView;
    @BindView(R.id.clear_phone_number)
    View mClearView;
    @BindView(R.id.input_phone_text1)
    TextView inputPhoneText1;

    /**
     * Opens the screen for a result with request code 111; type 2 means phone change, and any
     * other value means login.
     */
    public static void launch(Activity activity, String phone, int type) {
        Intent intent = new Intent(activity, InputPhoneActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("type", type);

        activity.startActivityForResult(intent, 111);
    }

    @Override
    public int getLayoutId() {
        return R.layout.input_phone;
    }

    private int inputType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's contents out of screenshots and the recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        initBackButton();
        EventBus.getDefault().register(this);

        String phone = getIntent().getStringExtra("phone");
        // A missing "type" extra falls back to 1, the login mode.
        inputType = getIntent().getIntExtra("type", 1);

        if (inputType == 2) {
            title.setTitle(com.belrebex.ysx.R.string.change_phone);
            inputPhoneText1.setVisibility(View.VISIBLE);
            inputPhoneText1.setText("更换手机号后，登录的手机号和单位通讯录均同步修改");
            mPhoneView.setHint("请输入新手机号码");
        }

        mPhoneView.setTextWatcher(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button follows the length of getPhoneNumber(): 10 digits disable it and 11
                // or more enable it, so a 12-digit entry reaches next() and is rejected there.
                if (mPhoneView.getPhoneNumber().length() >= 11) {
                    mNextView.setEnabled(true);
                } else {
                    mNextView.setEnabled(false);
                }
            }

        });
        if (!TextUtils.isEmpty(phone)) {
            // A prefilled number is placed with the cursor at its end; with no number the button
            // starts disabled.
            mPhoneView.setText(phone);
            mPhoneView.setSelection(mPhoneView.getText().toString().length());
        } else {
            mNextView.setEnabled(false);
        }
        // The clear view is handed to the phone field and, when clicked, empties it.
        mPhoneView.setClearView(mClearView);
        mClearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mPhoneView.setText("");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(com.belrebex.ysx.R.id.next_step)
    void next() {
        String phone = mPhoneView.getPhoneNumber();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastRes(this, com.belrebex.ysx.R.string.rolodex_edit_no_phone);
            return;
        }
        // Only exactly 11 digits starting with 1 pass; "1380013800" (10 digits), or any number
        // starting with 2, gets the input_phone_error toast.
        if (phone.length() == 11 && phone.startsWith("1")) {
            if (inputType == 2) {
                // In change mode the new number must differ from the account's current one;
                // otherwise the unchanged-number toast is shown and no code is requested.
                if (phone.equals(AccountManager.getInstance().getPhone())) {
                    ToastUtils.showToast(this, "手机号码未更换");
                    return;
                }
                OfficeEvents.onEvent(ClickEvents.seetingEnterNewPhoneNumberNextStepClick);
                requestPhoneChangeCode(phone);
            } else {
                requestLoginCode(phone);
            }
        } else {
            ToastUtils.showToastRes(this, com.belrebex.ysx.R.string.input_phone_error);
        }

    }

    private void requestLoginCode(String phone) {
        showDefaultLoading();
        // getCheckCode's success value is passed on to InputCodeActivity as its userId.
        DataManagerHub.getInstance().getLoginData()
                .getCheckCode(phone, 0, new DataCallback2<String>(this) {

                    @Override
                    public void onDataSuccess(String o) {
                        handleUserId( o);
                    }

                    public void handleUserId( String userId) {
                        dismissLoading();
                        // An empty result is shown as a toast telling the user to contact their
                        // unit administrator, and the code screen is not opened.
                        if (TextUtils.isEmpty(userId)) {
                            ToastUtils.showToast(InputPhoneActivity.this, "系统暂未录入你的登录信息，请联系本单位管理员");
                            return;
                        }
                        InputCodeActivity.launch(InputPhoneActivity.this, phone, userId, 1);
                    }

                    @Override
                    public void onException(int errorCode, String msg) {
                        // The base callback handles the error first, and then the loading dialog
                        // is closed.
                        super.onException(errorCode, msg);
                        dismissLoading();
                    }
                });
    }

    private void requestPhoneChangeCode(final String phone) {
        showDefaultLoading();

        // Kept in mCompositeSubscription with the activity's other requests; on success the code
        // screen opens with an empty userId and the current inputType.
        mCompositeSubscription.add(DataManagerHub.getInstance().getLoginData()
                .sendAuthCode(phone, 0, 1)
                .subscribeWith(new DisposableObserver<Object>() {

                    @Override
                    public void onNext(Object o) {
                        dismissLoading();

                        InputCodeActivity.launch(InputPhoneActivity.this, phone, "", inputType);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissLoading();
                        // handleError passes a code and message to showError, which shows only the
                        // message as a toast.
                        com.belrebex.core.error.ErrorMessages.handleError(throwable, this::showError);
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void showError(Integer code, String msg) {
                        ToastUtils.showToast(InputPhoneActivity.this, msg);
                    }
                }));
    }

    /**
     * Any EventLogout, such as the one InputCodeActivity posts after success, finishes this screen
     * on the main thread.
     */
    public void onEventMainThread(EventLogout log) {
        finish();
    }

}

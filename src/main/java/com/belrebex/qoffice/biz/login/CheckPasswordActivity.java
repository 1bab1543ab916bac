/*
 * Screen where the user re-enters the current password before the phone-number flow continues.
 * onCreate wires a clear icon and a text watcher so that the next button is enabled only while the
 * field holds text. Tapping next sends an MD5 hash of the input to verifyPassword through an
 * RxJava observer kept in the inherited compositeDisposable. On success it launches
 * InputPhoneActivity with the loginType taken from the "type" extra. On failure it shows the error
 * message as a toast. A logout event posted on the EventBus closes the screen.
 */
package com.belrebex.qoffice.biz.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.eventbus.EventLogout;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableObserver;

public class CheckPasswordActivity extends SwipeBackActivity {

    @BindView(R.id.tvPasswd)
    EditText tvPasswd;
    @BindView(R.id.clear_phone_number)
    ImageView clearPhoneNumber;
    @BindView(com.belrebex.ysx.R.id.next_step)
    CustomizedButton nextStep;


    /**
     * Copied from the "type" extra and passed on unchanged to InputPhoneActivity.
     */
    private int loginType;


    /**
     * Opens the screen for a result with request code 111 and stores loginType under the "type"
     * key that onCreate reads.
     */
    public static void start(Activity activity, int loginType) {
        Intent intent = new Intent(activity, CheckPasswordActivity.class);
        intent.putExtra("type", loginType);
        activity.startActivityForResult(intent, 111);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right after super.onCreate, so they must already be bound when
        // it returns.
        initBackButton();
        EventBus.getDefault().register(this);

        // Clearing the text fires the watcher below, which then hides this icon and disables the
        // next button.
        clearPhoneNumber.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                tvPasswd.setText("");
            }
        });

        getIntent().getStringExtra("phone");

        tvPasswd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any non-empty text shows the clear icon and enables next. Empty text hides the icon
            // and disables next.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    clearPhoneNumber.setVisibility(View.VISIBLE);
                    nextStep.setEnabled(true);
                } else {
                    clearPhoneNumber.setVisibility(View.GONE);
                    nextStep.setEnabled(false);
                }
            }
        });

        // Falls back to 2 when the caller set no "type" extra.
        loginType = getIntent().getIntExtra("type", 2);
        // The watcher only fires on edits, so next must start disabled for a field that opens
        // empty.
        nextStep.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(com.belrebex.ysx.R.id.next_step)
    void next() {
        OfficeEvents.onEvent(ClickEvents.seetingEnterPasswordNextStepClick);
        String passwd = tvPasswd.getText().toString();

        // The loading indicator is dismissed in both onNext and onError, so either outcome ends
        // it.
        showDefaultLoading();
        // Only the MD5 hash of the typed password is sent, never the plain text.
        compositeDisposable.add(DataManagerHub.getInstance().getLoginData().verifyPassword(Md5Utils.md5String(passwd)).subscribeWith(new DisposableObserver<Object>() {
            @Override
            public void onNext(Object o) {
                dismissLoading();
                // Passes an empty phone string and the loginType from the Intent.
                InputPhoneActivity.launch(CheckPasswordActivity.this, "", loginType);
            }

            @Override
            public void onError(Throwable throwable) {
                dismissLoading();
                // handleError supplies an error code and a message. Only the message is shown to
                // the user.
                ErrorMessages.handleError(throwable,(code,msg)->a(code,msg));
            }

            private void a(Integer code,String msg){
                ToastUtils.showToast(CheckPasswordActivity.this,msg);
            }

            @Override
            public void onComplete() {
            }
        }));
    }


    @Override
    public int getLayoutResId() {
        return R.layout.check_password;
    }


    /**
     * Closes this screen on logout. Like the other screens, it gets the event on the main thread.
     */
    public void onEventMainThread(EventLogout event) {
        finish();
    }
}

/*
 * Screen that asks the user to confirm a device check before signing in. start() packs the phone
 * number, password and a boolean flag into the Intent, and onCreate reads them back into fields.
 * Tapping submit first checks the network, then asks the login repository for a check code. On
 * success it hands the same three values to GuardDevicesCheckCodeActivity. The screen also closes
 * itself when an EventLogout is posted on the EventBus.
 */
package com.belrebex.qoffice.biz.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.NetworkUtil2;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.eventbus.EventLogout;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.login.data.LoginRepository;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

public class AttentionGuardDevicesActivity extends SwipeBackActivity implements View.OnClickListener {

    private TextView closeView;

    private Button submitButton;

    private LoginRepository loginApi;

    /**
     * The same key is used when writing the extra in start() and when reading it in onCreate, so
     * the two stay in step through this one field.
     */
    private static String checkedExtraKey = "isChecked";

    private String phoneNumber;

    private String password;

    private boolean isChecked;

    /**
     * Opens the screen for a result with request code 111, the same code the other login screens
     * shown here use.
     */
    public static void start(Activity activity, String phoneNumber, String password, boolean isChecked) {
        Intent intent = new Intent(activity, AttentionGuardDevicesActivity.class);
        intent.putExtra("phoneNumToGetCode", phoneNumber);
        intent.putExtra("passWdToGetCode", password);
        intent.putExtra(AttentionGuardDevicesActivity.checkedExtraKey, isChecked);
        activity.startActivityForResult(intent, 111);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy, so logout events only
        // reach a live instance.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_attention_commonly_devices);

        phoneNumber = getIntent().getStringExtra("phoneNumToGetCode");
        password = getIntent().getStringExtra("passWdToGetCode");
        isChecked = getIntent().getBooleanExtra(checkedExtraKey, false);

        // initViews must run after setContentView, because it looks up views in the inflated
        // layout.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_on_top:
                // 关闭当前界面
                finish();
                break;

            case R.id.ib_submit:
                if (NetworkUtil2.isNetworkAvailable(this)) {
                    // Requests the code with mode 0, while CodeBaseActivity's resend passes 1.
                    // Errors fall through to DataCallback2's default handling.
                    loginApi.getCheckCode(phoneNumber, 0, new DataCallback2<String>(this) {
                        @Override
                        public void onDataSuccess(String userId) {
                            // Forwards the phone, password and flag unchanged. The string returned
                            // by the request is not passed on.
                            GuardDevicesCheckCodeActivity.start(AttentionGuardDevicesActivity.this, phoneNumber, password, isChecked);
                        }

                        @Override
                        public void onException(int errCode, String errMsg) {
                            super.onException(errCode, errMsg);
                        }
                    });
                } else {
                    showCenterToast(getString(com.belrebex.ysx.R.string.no_network));
                }
                break;

            default:
                break;
        }
    }

    public void initViews() {
        // The repository is fetched here, before any click listener is attached, so loginApi is
        // set by the time onClick can run.
        loginApi = DataManagerHub.getInstance().getLoginData();

        this.closeView = findViewById(R.id.close_on_top);
        closeView.setOnClickListener(this);

        this.submitButton = (Button) findViewById(R.id.ib_submit);
        submitButton.setOnClickListener(this);
    }

    /**
     * EventBus calls this method on the main thread because of its name, so finish() is called on
     * the UI thread.
     */
    public void onEventMainThread(EventLogout event) {
        finish();
    }
}

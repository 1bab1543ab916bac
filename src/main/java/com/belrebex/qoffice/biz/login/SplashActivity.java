/*
 * Asks for storage and phone-state permissions at launch, then goes to the login screen or the
 * main screen depending on whether a login token is stored. The permission result arrives in
 * onPermissionResult; a refusal shows a dialog and closes this screen when the dialog is
 * dismissed. Both routes post a runnable to the shared handler from ComponentManager, and
 * delayedRunnable holds it so the main-screen runnable can repost itself.
 */
package com.belrebex.qoffice.biz.login;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.component.ComponentManager;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.uban.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class SplashActivity extends AppBaseActivity {
    private Runnable delayedRunnable;

    /**
     * Starting value of the countdown; the main route opens the main screen once it is 1 or less.
     */
    private int countdown = 4;

    /**
     * While false, the main route skips the countdown and opens the main screen on the first run.
     */
    private boolean countdownEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        // RxPermissions emits one Boolean for the whole request, true only when all three
        // permissions are granted.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe(this::onPermissionResult);
    }

    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            openNextScreen();
        } else {
            ChatUtils.showPermissionDialog(this, getString(com.belrebex.ysx.R.string.permision_storage), new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }
    }

    private void openNextScreen() {
        // A null or empty token means no saved session, so the login route is taken.
        if (TextUtils.isEmpty(AccountManager.getInstance().getLoginToken())) {
            openLoginAfterDelay();
        } else {
            openMainAfterCountdown();
        }
    }

    private void openMainAfterCountdown() {
        delayedRunnable = new Runnable() {
            @Override
            public void run() {
                if (!countdownEnabled) {
                    MainActivity.start(SplashActivity.this);
                    SplashActivity.this.finish();
                } else if (countdown <= 1) {
                    MainActivity.start(SplashActivity.this);
                    SplashActivity.this.finish();
                } else {
                    // The countdown is still above 1, so the same runnable checks again one second
                    // later.
                    ComponentManager.getInstance().getHandler().postDelayed(delayedRunnable, 1000L);
                }
            }
        };
        // Posted with no delay, so with the countdown off the main screen opens on the handler's
        // next pass.
        ComponentManager.getInstance().getHandler().post(delayedRunnable);
    }


    private void openLoginAfterDelay() {
        delayedRunnable = new Runnable() {
            @Override
            public void run() {
                if (!countdownEnabled) {
                    LoginActivity.start(SplashActivity.this);
                    SplashActivity.this.finish();
                } else {
                    LoginActivity.start(SplashActivity.this);
                    SplashActivity.this.finish();
                }
            }
        };
        // The login screen opens after a fixed one-second delay in both branches, then the splash
        // screen finishes.
        ComponentManager
                .getInstance()
                .getHandler()
                .postDelayed(delayedRunnable, 1000L);
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

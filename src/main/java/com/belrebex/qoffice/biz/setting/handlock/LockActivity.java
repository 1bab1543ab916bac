/*
 * Shows a pattern-lock screen that checks a drawn pattern against the one saved under "lock_key"
 * and then acts according to the "fromWhere" extra set by start(). LockPatternView reports
 * finished patterns to onPatternDetected, which either calls onUnlockSuccess or counts a failure
 * in a static counter. After five failures, or when the user taps the forgot-password button,
 * logoutAndRestart wipes the saved pattern, logs the account out and reopens MainActivity. The
 * "close" and "change" modes hide that button and show a cancel view instead.
 */
package com.belrebex.qoffice.biz.setting.handlock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.SingleConfirmDialog;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.ysx.R;

import java.util.List;

public class LockActivity extends AppBaseActivity implements View.OnClickListener, LockPatternView.OnPatternListener {

    private LockPatternView patternView;

    /**
     * Decoded once in onCreate from the saved string and compared by List.equals, so the cells
     * must match in order as well as content.
     */
    private List<LockPatternView.Cell> storedPattern;
    /**
     * Static, so failures accumulate across separate instances of this screen until a reset path
     * sets it back to zero.
     */
    private static int errorCount = 0;
    private String fromWhere;
    private CommonDialog dialog;

    private TextView titleText;
    private AvatarImageView headImage;
    private Button operationButton;
    private View cancelView;

    public static void start(Activity activity, String from) {
        Intent intent = new Intent(activity, LockActivity.class);
        intent.putExtra("fromWhere", from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while the
        // pattern is being drawn.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        String patternString = SharedPrefs.getInstance().getString("lock_key");
        // With no saved pattern there is nothing to check, so the screen closes before any layout
        // or listener is set up.
        if ((patternString == null) || ("".equals(patternString))) {
            finish();
            return;
        }
        storedPattern = LockPatternView.stringToPattern(patternString);
        setContentView(R.layout.activity_lock);

        patternView = (LockPatternView) findViewById(R.id.lock_pattern);
        titleText = (TextView) findViewById(R.id.handlock_title);
        operationButton = (Button) findViewById(R.id.operation);
        cancelView = findViewById(R.id.cancel);
        headImage = (AvatarImageView) findViewById(R.id.head_image);
        headImage.setOrgUserAvatar(AccountManager.getInstance().getUserName(), AccountManager.getInstance().getUserId());
        operationButton.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        patternView.setOnPatternListener(this);
        readFromWhere();

        // Both "change" and "close" are entered from settings, so the user may cancel out rather
        // than being offered the forgot-password logout.
        if (("change".equals(fromWhere)) || ("close".equals(fromWhere))) {
            operationButton.setVisibility(View.GONE);
            cancelView.setVisibility(View.VISIBLE);
        }
        if ("change".equals(fromWhere)) {
            titleText.setText(getText(R.string.input_old_password));
        }
    }

    private void readFromWhere() {
        fromWhere = getIntent().getStringExtra("fromWhere");
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        if (pattern.equals(storedPattern)) {
            onUnlockSuccess();
        } else {
            patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            // The count is shown before it is incremented: the first failure shows 4, and the
            // fifth shows 0 and raises errorCount to 5, which opens the dialog below.
            titleText.setText(getString(R.string.lockpattern_error) + (4 - errorCount) + "次以后将重新登录");
            titleText.setTextColor(getResources().getColor(R.color.c_gray2));
            errorCount++;
            if (errorCount >= 5) {
                dialog = new SingleConfirmDialog(LockActivity.this, new CommonDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        if ("close".equals(fromWhere)) {
                            logoutAndRestart("close");
                        } else {
                            logoutAndRestart("handLock");
                        }
                        // Reset here because errorCount outlives this activity and the next lock
                        // screen must start counting from zero.
                        errorCount = 0;
                        LockActivity.this.finish();
                    }
                });
                dialog.setDialogTitle(getString(R.string.too_many_error_counts));
                dialog.show();
                // Not cancelable, so the only way out is the confirm callback, which logs out.
                dialog.setCancelable(false);
            }
        }
    }

    private void logoutAndRestart(String type) {
        // Clearing both the pattern and the HasGesture flag means a later onCreate finds no
        // pattern and closes at once.
        SharedPrefs.getInstance().putString("lock_key", "");
        SharedPrefs.getInstance().putBoolean("HasGesture", false);
        // The phone is read before logout is called and passed to MainActivity along with isLogout
        // and the mode.
        String phone = AccountManager.getInstance().getPhone();
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP drops any activities above an existing MainActivity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isLogout", true);
        intent.putExtra("fromWhere", type);
        intent.putExtra("phone", phone);
        startActivity(intent);
        AccountManager.getInstance().logout(true);
        finish();
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

    /**
     * Branches on fromWhere. "loading" simply unlocks, "close" also removes the saved pattern,
     * "change" opens LockSetupActivity to record a new one, and any other value just finishes.
     */
    public void onUnlockSuccess() {

        if ("loading".equals(fromWhere)) {
            errorCount = 0;
            finish();
        } else if ("close".equals(fromWhere)) {
            SharedPrefs.getInstance().putString("lock_key", "");
            SharedPrefs.getInstance().putBoolean("HasGesture", false);
            errorCount = 0;
            finish();
        } else if ("change".equals(fromWhere)) {
            LockSetupActivity.start(this, fromWhere);
            errorCount = 0;
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.operation:
                //手势密码页面点击忘记密码,后台登出
                dialog = new CommonDialog(v.getContext(), () -> LockActivity.this.logoutByHandLock());
                dialog.setDialogTitle(getString(R.string.logout_reset_handlock));
                dialog.show();
                dialog.setCancelable(false);
                break;

            case R.id.cancel:
                finish();
                break;
        }
    }

    private void logoutByHandLock() {
        String type = "handLock";
        logoutAndRestart(type);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the menu stays empty.
        return true;
    }

    @Override
    protected int getTitleBarColor() {
        return getResources().getColor(com.belrebex.uban.R.color.c_dark);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the superclass handling of the back key, so
        // this screen cannot be dismissed that way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

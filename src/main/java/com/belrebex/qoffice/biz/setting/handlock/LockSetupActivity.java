/*
 * Walks the user through drawing a gesture lock twice and stores it. mStep drives the screen: 1
 * waits for the first pattern, 2 is a one-second pause after it, 3 waits for the repeat draw, and
 * 4 shows the result of comparing the two draws. onPatternDetected advances the step and calls
 * updateStep, which sets the heading, the button and whether the pattern view takes input. Steps 2
 * and 4 post a delayed message; its handler either moves on to step 3 or saves the pattern to
 * SharedPrefs and finishes. Leaving through Back or the button first asks in a dialog, then,
 * depending on fromWhere, resets the stored gesture settings and may open MainActivity.
 */
package com.belrebex.qoffice.biz.setting.handlock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;

public class LockSetupActivity extends AppBaseActivity implements View.OnClickListener, LockPatternView.OnPatternListener {
    private LockPatternView mLockPatternView;
    private Button mFooterLeftButton;
    private TextView mHeadTextView;
    /**
     * Current step, from 1 to 4. updateStep does nothing for any other value, and the handler acts
     * only on 2 and 4.
     */
    private int mStep;
    /**
     * Set by onPatternDetected on the second draw and read by updateStep at step 4. Step 1 resets
     * it to false.
     */
    private boolean mConfirmCorrect = false;
    private CommonDialog dialog;
    /**
     * Copy of the first accepted pattern. While it is null the next draw counts as the first one;
     * once it is set, the next draw is the confirmation.
     */
    private List<LockPatternView.Cell> mChosenPattern;
    /**
     * Read from the intent in onCreate. Only "login" and "change" are checked; any other value,
     * including null, takes the default branches.
     */
    private String fromWhere;

    public static void start(Context context) {
        Intent intent = new Intent(context, LockSetupActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes fromWhere so the exit and save paths can tell the login and change flows apart.
     */
    public static void start(Context context, String fromWhere) {
        Intent intent = new Intent(context, LockSetupActivity.class);
        intent.putExtra("fromWhere", fromWhere);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the drawn pattern out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_lock_setup);
        mLockPatternView = (LockPatternView) this.findViewById(R.id.lock_pattern);
        mLockPatternView.setOnPatternListener(this);
        mFooterLeftButton = (Button) findViewById(R.id.operation);
        mFooterLeftButton.setOnClickListener(this);
        mHeadTextView = (TextView) findViewById(R.id.handlock_title);

        // Starting at step 1 lets updateStep clear any pattern and enable input.
        mStep = 1;
        fromWhere = getIntent().getStringExtra("fromWhere");
        updateStep();
    }

    private void updateStep() {
        switch (mStep) {
            case 1:
                mFooterLeftButton.setText(R.string.cancel);
                mHeadTextView.setText(getString(R.string.write_your_key_pwd));
                // Dropping the first pattern here makes the next draw count as a first draw again.
                mChosenPattern = null;
                mConfirmCorrect = false;
                mLockPatternView.clearPattern();
                mLockPatternView.enableInput();
                break;
            case 2:
                // Input is disabled during the one-second pause so that no draw can arrive before
                // the step-3 prompt.
                scheduleNextStep();
                mLockPatternView.disableInput();
                break;
            // The first pattern stays in mChosenPattern; only the view is cleared for the repeat
            // draw.
            case 3:
                mFooterLeftButton.setText(R.string.cancel);
                mHeadTextView.setText(getString(R.string.write_your_key_pwd_again));
                mLockPatternView.clearPattern();
                mLockPatternView.enableInput();
                break;
            case 4:
                mFooterLeftButton.setText(R.string.cancel);
                if (mConfirmCorrect) {
                    showCenterToast(getString(R.string.setting_success));
                    scheduleNextStep();
                    mLockPatternView.disableInput();
                } else {
                    // On a mismatch mStep stays at 4 and input is enabled again. Because
                    // mChosenPattern is kept, each later draw is compared with the first pattern,
                    // not with the wrong one.
                    mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                    mHeadTextView.setText(getString(R.string.different_to_last));
                    mLockPatternView.enableInput();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts message 1 after 1000 ms. The handler ignores the message code and looks only at mStep,
     * so a message that arrives after the step has moved to 1 or 3 does nothing.
     */
    public void scheduleNextStep() {
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Finishes the delayed steps. From step 2 it shows the confirm prompt. From step 4 it saves
     * the pattern, as the string from LockPatternView.patternToString, under lock_key and sets
     * HasGesture and isCurrentRunningForeground to true. It opens MainActivity only in the login
     * flow, then finishes.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mStep == 2) {
                mStep = 3;
                updateStep();
            } else if (mStep == 4) {
                SharedPrefs.getInstance().putString("lock_key", LockPatternView.patternToString(mChosenPattern));
                SharedPrefs.getInstance().putBoolean("HasGesture", true);
                SharedPrefs.getInstance().putBoolean("isCurrentRunningForeground", true);
                if ("login".equals(fromWhere)) {
                    MainActivity.startForLogin(LockSetupActivity.this, true);
                }
                finish();
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back always asks first. On confirm it has the same effect as exitSetup: outside the
        // change flow it turns OpenGesture off and overwrites lock_key, and in the login flow it
        // opens MainActivity before finishing.
        dialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                if (!"change".equals(fromWhere)) {
                    SharedPrefs.getHelper().putBoolean("OpenGesture", false);
                    SharedPrefs.getInstance().putString("lock_key", "");
                }
                if ("login".equals(fromWhere)) {
                    MainActivity.startForLogin(LockSetupActivity.this, true);
                }
                finish();
            }
        });
        // Only the change flow gets the change title here; the login flow gets the set title,
        // unlike in onClick.
        dialog.setDialogTitle(getString(("change".equals(fromWhere)) ? R.string.dismiss_handlock_change : R.string.dismiss_handlock_set));
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.operation) {
            // At steps 1, 3 and 4 the button cancels after a confirm. At step 2 it restarts from
            // step 1, dropping the first pattern.
            if (mStep == 1 || mStep == 3 || mStep == 4) {
                dialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        exitSetup();
                    }
                });
                // The extra is read again from the intent; here it only picks the dialog title.
                String fromWhere = getIntent().getStringExtra("fromWhere");
                if ("login".equals(fromWhere)) {
                    dialog.setDialogTitle(getString(R.string.dismiss_delete_handlock));
                } else if ("change".equals(fromWhere)) {
                    dialog.setDialogTitle(getString(R.string.dismiss_handlock_change));
                } else {
                    dialog.setDialogTitle(getString(R.string.dismiss_handlock_set));
                }
                dialog.show();
            } else if (mStep == 2) {
                mStep = 1;
                updateStep();
            }
        }
    }

    private void exitSetup() {
        // The change flow keeps the stored gesture settings; every other flow clears them.
        if (!"change".equals(fromWhere)) {
            SharedPrefs.getHelper().putBoolean("OpenGesture", false);
            SharedPrefs.getInstance().putString("lock_key", "");
        }
        if ("login".equals(fromWhere)) {
            MainActivity.startForLogin(LockSetupActivity.this, true);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        // Patterns under four cells are rejected: the step stays as it was and the pattern is
        // shown as wrong. Example: a three-cell draw at step 1 leaves mChosenPattern null, so the
        // next draw still counts as the first.
        if (pattern.size() < 4) {
            Toast.makeText(this, R.string.lockpattern_recording_incorrect_too_short, Toast.LENGTH_LONG).show();
            mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            return;
        }
        // A null mChosenPattern marks the first draw; that pattern is copied into a new list
        // before step 2.
        if (mChosenPattern == null) {
            // first pattern draw
            mChosenPattern = new ArrayList<LockPatternView.Cell>(pattern);
            // show confirm
            mStep = 2;
            updateStep();
        } else {
            // second pattern draw
            if (mChosenPattern.equals(pattern)) {
                // draw same with first pattern
                mConfirmCorrect = true;
            } else {// pattern not the same with first patter
                mConfirmCorrect = false;
            }
            // mConfirmCorrect comes from List.equals, which is true only when both draws have
            // equal cells in the same order. For example, the same four cells traced in reverse
            // count as different.
            mStep = 4;
            updateStep();
        }
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

    @Override
    protected int getTitleBarColor() {
        return getResources().getColor(com.belrebex.uban.R.color.c_dark);
    }
}

/*
 * Shows four single-character boxes for a sign-in code. Typing a character moves focus forward and
 * the delete callback steps back. Once every box holds a character, the joined code goes to
 * TextCompletedListener. The caller answers through showHint, for example an error with a shake,
 * and clearAllCodes, both of which need the views bound in onCreate. The back key is consumed, so
 * only cancel closes the dialog and notifies CancelListener.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.widget.textview.NestedEditText;
import com.belrebex.uban.R;

public class SignCodeDialog extends Dialog {

    /**
     * dialogBg and contentLayout resolve against a different R class from the other views.
     */
    @BindView(com.belrebex.ysx.R.id.dialog_bg)
    View dialogBg;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.sign_code_hint_tv)
    TextView signCodeHintTv;
    @BindView(R.id.code_1_et)
    NestedEditText code1Et;
    @BindView(R.id.code_2_et)
    NestedEditText code2Et;
    @BindView(R.id.code_3_et)
    NestedEditText code3Et;
    @BindView(R.id.code_4_et)
    NestedEditText code4Et;
    @BindView(R.id.edit_layout)
    LinearLayout editLayout;
    @BindView(R.id.sign_later_tv)
    TextView signLaterTv;
    @BindView(com.belrebex.ysx.R.id.content_layout)
    LinearLayout contentLayout;

    private TextCompletedListener completedListener;
    private CancelListener cancelListener;


    public SignCodeDialog(Context context, TextCompletedListener completedListener, CancelListener cancelListener) {
        super(context, com.belrebex.ysx.R.style.share_dialog);
        this.completedListener = completedListener;
        this.cancelListener = cancelListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // The keyboard opens with the dialog and the window resizes so the boxes stay above
            // it.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        setContentView(R.layout.dialog_sign_code);
        // Binding must follow setContentView because the view lookups need the inflated layout,
        // and every later method reads these fields.
        ButterKnife.bind(this);
        setupInputListeners();
    }

    private void setupInputListeners() {
        // The key listener is set here, after binding, alongside the box listeners.
        setOnKeyListener((dialog, keyCode, event) -> isBackKey(dialog, keyCode, event));
        code1Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reaching length 1 advances focus to box 2 and runs the completion check. Length
                // 0, as after a clear, does nothing.
                if (s.length() == 1) {
                    code2Et.requestFocus();
                    checkComplete();
                } else {
                    // Longer text is cut to its second-to-last character, so "47" becomes "4" and
                    // "123" becomes "2". The setText call re-enters this watcher with length 1,
                    // which then advances focus.
                    if (s.length() > 1) {
                        code1Et.setText(s.toString().substring(s.length() - 2, s.length() - 1));
                    }
                }
            }
        });
        code2Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    code3Et.requestFocus();
                    checkComplete();
                } else {
                    if (s.length() > 1) {
                        code2Et.setText(s.toString().substring(s.length() - 2, s.length() - 1));
                    }
                }
            }
        });
        code3Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    code4Et.requestFocus();
                    checkComplete();
                } else {
                    if (s.length() > 1) {
                        code3Et.setText(s.toString().substring(s.length() - 2, s.length() - 1));
                    }
                }
            }
        });
        code4Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The last box has nowhere to move focus, so it only runs the completion check.
                if (s.length() == 1) {
                    checkComplete();
                } else {
                    if (s.length() > 1) {
                        code4Et.setText(s.toString().substring(s.length() - 2, s.length() - 1));
                    }
                }
            }
        });

        // Each box's callback is given through setKeyCodeDelListenner and routed to a handler that
        // knows the previous box.
        code1Et.setKeyCodeDelListenner(() -> handleDeleteCode1());
        code2Et.setKeyCodeDelListenner(() -> handleDeleteCode2());
        code3Et.setKeyCodeDelListenner(() -> handleDeleteCode3());
        code4Et.setKeyCodeDelListenner(() -> handleDeleteCode4());
    }

    /**
     * Box 1 has no earlier box, so it is only cleared.
     */
    private void handleDeleteCode1() {
        code1Et.setText("");
    }

    /**
     * An already empty box 2 clears box 1 and moves focus back to it. Otherwise box 2 is cleared
     * and keeps focus. Clearing fires the watcher with length 0, which takes no action.
     */
    private void handleDeleteCode2() {
        if (TextUtils.isEmpty(code2Et.getText().toString())) {
            code1Et.setText("");
            code1Et.requestFocus();
        } else {
            code2Et.setText("");
        }
    }

    private void handleDeleteCode3() {
        if (TextUtils.isEmpty(code3Et.getText().toString())) {
            code2Et.setText("");
            code2Et.requestFocus();
        } else {
            code3Et.setText("");
        }
    }

    private void handleDeleteCode4() {
        if (TextUtils.isEmpty(code4Et.getText().toString())) {
            code3Et.setText("");
            code3Et.requestFocus();
        } else {
            code4Et.setText("");
        }
    }

    /**
     * Two independent checks run here. Any non-empty box resets the hint to its default text and
     * gray color, undoing an earlier showHint. Only when all four are filled is the code built.
     */
    public void checkComplete() {
        if (code1Et.getText().length() >= 1 || code2Et.getText().length() >= 1
                || code3Et.getText().length() >= 1 || code4Et.getText().length() >= 1) {
            this.signCodeHintTv.setText(R.string.meet_sign_code_hint);
            this.signCodeHintTv.setTextColor(getContext().getResources().getColor(R.color.c_gray4));
        }
        if (code1Et.getText().length() >= 1 && code2Et.getText().length() >= 1
                && code3Et.getText().length() >= 1 && code4Et.getText().length() >= 1) {
            if (completedListener != null) {
                // The first character of each box is joined in order, so "1","2","3","4" gives
                // "1234". Retyping any box while all are full fires the listener again.
                String code = code1Et.getText().toString().substring(0,1)
                        + code2Et.getText().toString().substring(0,1)
                        + code3Et.getText().toString().substring(0,1)
                        + code4Et.getText().toString().substring(0,1);
                completedListener.OnTextCompleted(code);
            }
        }
    }

    /**
     * Overrides Dialog.cancel, so the "sign later" click and any other caller of cancel dismiss
     * first, then notify cancelListener if one was given.
     */
    @Override
    @OnClick(R.id.sign_later_tv)
    public void cancel() {
        dismiss();
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    /**
     * color is a resolved color value passed to setTextColor, not a resource id. The shake plays
     * only when act is true.
     */
    public void showHint(String hint, int color, boolean act) {
        this.signCodeHintTv.setText(hint);
        this.signCodeHintTv.setTextColor(color);
        if (act) {
            Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
            this.signCodeHintTv.startAnimation(shake);//开始动画
        }
    }

    /**
     * Each cleared box fires its watcher with length 0, which does nothing, so no completion or
     * hint reset happens. Focus returns to box 1 for fresh entry.
     */
    public void clearAllCodes() {
        code1Et.setText("");
        code2Et.setText("");
        code3Et.setText("");
        code4Et.setText("");
        code1Et.requestFocus();
    }

    /**
     * Returning true consumes the back key on both press and release, so it can never dismiss the
     * dialog.
     */
    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Receives the four-character code built in checkComplete.
     */
    public interface TextCompletedListener {
        void OnTextCompleted(String code);
    }

    public interface CancelListener {
        void onCancel();
    }

}

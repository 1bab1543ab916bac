/*
 * After a share succeeds, offers two buttons: stay in this app or go back to the share target. The
 * button texts are formatted from string resources with the app name and the target name. A tap
 * closes the dialog before notifying the ShareSuccessCallback. A second constructor adapts the
 * OnActionListener interface onto that callback.
 */
package com.belrebex.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belrebex.ysx.R;

public class ShareSuccessDialog extends Dialog implements View.OnClickListener {

    private TextView stayView, backView;
    private ShareSuccessCallback callback;
    private String shareTarget;

    public ShareSuccessDialog(Context context, ShareSuccessCallback callback, String shareTarget) {
        super(context, R.style.share_dialog);
        this.callback = callback;
        this.shareTarget = shareTarget;
    }

    /**
     * The chat picker's form of the callback: onGoMain for "stay" (the app's main screen),
     * onBack for "back" (leave the picker, back to the share source).
     */
    public ShareSuccessDialog(Context context, OnActionListener listener, String shareTarget) {
        // The listener is called only on click, so a null listener fails there rather than at
        // construction.
        this(context, new ShareSuccessCallback() {
            @Override
            public void onStay() {
                listener.onGoMain();
            }

            @Override
            public void onBack() {
                listener.onBack();
            }
        }, shareTarget);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setupViews();
        // Not cancelable, so the back key does not close it and the user must pick one of the two
        // buttons.
        setCancelable(false);
    }

    protected void setupViews() {
        setContentView(R.layout.dialog_share_success);
        stayView = (TextView) findViewById(R.id.dialog_stay);
        stayView.setOnClickListener(this);
        stayView.setText(getContext().getString(R.string.share_stay, getContext().getString(R.string.app_name)));
        backView = (TextView) findViewById(R.id.dialog_back);
        backView.setOnClickListener(this);
        // The target name is inserted into the back label through the share_back format string.
        backView.setText(getContext().getString(R.string.share_back, shareTarget));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_stay: {
                // Both buttons dismiss before calling back; with a null callback a tap only closes
                // the dialog.
                dismiss();
                if (callback != null) {
                    callback.onStay();
                }
            }
            break;
            case R.id.dialog_back: {
                dismiss();
                if (callback != null) {
                    callback.onBack();
                }
            }
        }
    }


    public interface OnActionListener {
        void onGoMain();

        void onBack();
    }

    public interface ShareSuccessCallback {
        void onStay();

        void onBack();
    }
}

/*
 * A dialog that can't be cancelled, offering two choices. The first logs one click event and
 * reports 0 to the listener, the second logs another and reports 1. The close button and the
 * backdrop only dismiss it. Views and click handlers are bound in onCreate through ButterKnife.
 */
package com.belrebex.qoffice.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.ysx.R;

public class SecretDialog extends Dialog {




    /**
     * Receives the chosen option. When it is null, the choice buttons only dismiss the dialog and
     * no event is logged.
     */
    ConfirmListener  listener;
    public SecretDialog(@NonNull Activity context) {
        super(context, R.style.share_dialog);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Back presses don't close the dialog, so only the close button or the backdrop can
        // dismiss it without choosing.
        this.setCancelable(false);
        this.setContentView(com.belrebex.uban.R.layout.dialog_secret);
        ButterKnife.bind(this);
    }

    @OnClick(com.belrebex.uban.R.id.security1)
    void confirm() {
        // Dismiss runs before the callback, so the listener is called after the dialog has started
        // closing.
        dismiss();
        if (listener!=null) {
            OfficeEvents.onEvent(ClickEvents.realnameModeClick);
            listener.onConfirm(0);
        }
    }

    @OnClick(com.belrebex.uban.R.id.security2)
    void confirm1() {
        dismiss();
        if (listener!=null) {
            OfficeEvents.onEvent(ClickEvents.anonymousModeClick);
            listener.onConfirm(1);
        }
    }

    @OnClick({R.id.close, R.id.dialog_bg})
    void close() {
        dismiss();
    }


    public interface ConfirmListener{
        void onConfirm(int i);
    }


}

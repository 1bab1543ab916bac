/*
 * Shows the result of a meeting check-in in a dialog the user cannot cancel: an icon, a title and
 * the formatted check-in time. Status 1 shows the repeated check-in variant, with the time placed
 * into a string resource. Any other status shows the success variant with the bare formatted time.
 * Both values are fixed at construction and read in onCreate, and the know button only dismisses.
 */
package com.belrebex.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.ysx.R;

public class MeetSignStatusDialog extends Dialog {
    /**
     * The ids come from two different R classes, and the binding class must look up the same ids.
     */
    @BindView(com.belrebex.base.R.id.status_iv)
    ImageView statusIv;

    @BindView(R.id.sign_title_tv)
    TextView signTitleTv;

    @BindView(R.id.sign_time_tv)
    TextView signTimeTv;

    @BindView(R.id.know_tv)
    TextView knowTv;

    private int status; // 0 成功， 1重复

    private long signTime;

    public MeetSignStatusDialog(Context context, int status, long signTime) {
        super(context, R.style.share_dialog);
        this.status = status;
        this.signTime = signTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.dialog_meet_sign_status);
        setCancelable(false);
        ButterKnife.bind(this);

        // Only the exact value 1 selects the repeat variant; every other value falls to success.
        if (status == 1) {
            statusIv.setImageResource(R.drawable.meet_sign_again);
            signTitleTv.setText(R.string.had_sign);
            // The sign_time string takes the formatted time as its format argument.
            signTimeTv.setText(getContext().getString(R.string.sign_time, DateTimeUtils.formatDateTime(signTime)));
        } else {
            statusIv.setImageResource(R.drawable.meet_sign_success);
            signTitleTv.setText(R.string.sign_success);
            signTimeTv.setText(DateTimeUtils.formatDateTime(signTime));
        }

        // This listener is attached here, not by the binding, and is debounced against rapid
        // repeat taps.
        knowTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                MeetSignStatusDialog.this.dismiss();
            }
        });
    }
}

/*
 * Shows a single drawable in a dialog the user cannot cancel. Tapping the close button, the image
 * or the root layout dismisses it. The resource id passed to the protected constructor is turned
 * into a Fresco resource URI in onCreate.
 */
package com.belrebex.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.ysx.R;

public class TipDialog extends Dialog {
    private int imageRes;

    @BindView(R.id.intro_image_view)
    SimpleDraweeView introImageView;

    @BindView(R.id.close_btn)
    View closeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.tip_dialog);
        setCancelable(false);
        ButterKnife.bind(this);

        introImageView.setImageURI("res:///" + imageRes);
    }

    @OnClick({R.id.close_btn, R.id.intro_image_view, R.id.root_layout})
    public void onClick(View v) {
        // All three ids lead to dismiss; back presses are ignored because the dialog is not
        // cancelable.
        switch (v.getId()) {
            case R.id.root_layout:
            case R.id.close_btn:
            case R.id.intro_image_view:
                dismiss();
                break;
        }
    }

    /**
     * imageRes is the drawable the dialog shows.
     */
    protected TipDialog(Context context, int imageRes) {
        // No style is passed, so the context's default dialog theme applies.
        super(context);
        this.imageRes = imageRes;
    }

}

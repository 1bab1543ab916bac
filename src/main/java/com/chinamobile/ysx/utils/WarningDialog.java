/*
 * Shows a warning message in a dialog whose width and buttons are fixed when it is built. The
 * three-argument constructor sizes the window, inflates the layout, looks up its views and picks a
 * button layout by type. setMsg and the button handling rely on that constructor, since the
 * two-argument one sets no content view and looks up no views. The showDelayDismiss variants show
 * the dialog, then dismiss it two seconds later; one of them can also finish an activity.
 */
package com.chinamobile.ysx.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinamobile.ysx.R;

public class WarningDialog extends Dialog {

    public static final int TYPE_SHOW_OK_BUTTON = 1;
    public static final int TYPE_SHOW_NO_BUTTON = 2;

    private TextView mMsgView;
    private ImageView mTitleDivider;
    private Button btn1,btn2,btn3;
    private LinearLayout mBtnPanel;

    public WarningDialog(Context context, int theme) {
        super(context, theme);
    }

    public WarningDialog(Context context, int theme,int type) {
        super(context, theme);

        Window w = this.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        int width = getScreenWidthPixels(context);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Half the screen width plus 100 pixels: a 1080-pixel-wide screen gives 540 + 100 = 640
        // pixels.
        lp.width = 1 * width / 2 + 100;
        w.setAttributes(lp);
        this.setContentView(R.layout.m_warning_layout);
        btn1 = (Button) findViewById(R.id.button1);
        btn2 = (Button) findViewById(R.id.button2);
        btn3 = (Button) findViewById(R.id.button3);
        mTitleDivider = (ImageView) findViewById(R.id.titleDivider);
        mBtnPanel = (LinearLayout) findViewById(R.id.buttonPanel);
        mMsgView = (TextView) findViewById(R.id.alertTitle);

        // With the OK type only the third button shows, labelled ok, and a click closes the
        // dialog. The other two are INVISIBLE, so they still take up space in the panel.
        if(type == TYPE_SHOW_OK_BUTTON){
            btn1.setVisibility(View.INVISIBLE);
            btn2.setVisibility(View.INVISIBLE);
            btn3.setVisibility(View.VISIBLE);
            btn3.setText(context.getString(R.string.ok));
            btn3.setOnClickListener(clickListener);
        }else if(type == TYPE_SHOW_NO_BUTTON ){
            mTitleDivider.setVisibility(View.GONE);
            mBtnPanel.setVisibility(View.GONE);
        }
    }

    public void setMsg(String msg){
        mMsgView.setText(msg);
    }

    // 间隔两秒钟消失
    public void showDelayDismiss(){
        // The Handler is bound to the calling thread's looper, so the delayed dismiss runs on that
        // thread, which therefore needs a looper.
        show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // The window is already gone when the hosting activity was destroyed meanwhile
                if (getWindow().getDecorView().isAttachedToWindow())
                    dismiss();
            }
        }, 2000);
    }
    
    /**
     * Behaves like the no-argument variant, then finishes the given activity when isfinish is
     * true.
     */
    public void showDelayDismiss(final Activity activity, final boolean isfinish){
    	 show();
    	 Handler handler = new Handler();
         handler.postDelayed(new Runnable() {
             public void run() {
                 if (getWindow().getDecorView().isAttachedToWindow())
                     dismiss();
                 // The finish call sits outside the attachment check, so it runs even when the
                 // dialog window was already detached.
                 if(isfinish)
                 activity.finish();
             }
         }, 2000);
    }

    /**
     * Screen width in pixels comes from the context's display metrics, which the constructor uses
     * to size the dialog.
     */
    private int getScreenWidthPixels(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
    // 点击只消失
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            WarningDialog.this.dismiss();
        }
    };

}

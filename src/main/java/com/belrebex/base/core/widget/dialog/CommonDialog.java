/*
 * Builds a configurable confirm/cancel dialog. Callers set texts, callbacks and layout options
 * through setters, which only store values in fields. setupViews(), called from onCreate(),
 * applies those fields to the inflated layout once. Because onCreate() runs when the dialog is
 * first shown, setters must be called before show(); later changes do not reach the views. Every
 * button and the background send clicks to the single onClick(), which dispatches on view id, runs
 * the matching callback and usually dismisses; confirm can keep the dialog open and background
 * taps can be ignored.
 */
package com.belrebex.base.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.base.R;

/**
 * 通用对话框。
 * 默认含取消和确认按钮，调用hideCancelButton()后只保留确认按钮。
 */
public class CommonDialog extends Dialog implements View.OnClickListener {
    /**
     * When true, tapping confirm runs the callback but leaves the dialog showing; it is set by
     * setKeepOnConfirm and, inverted, by setAutoDismiss.
     */
    private boolean keepOnConfirm = false;
    protected TextView noHintButton;
    protected TextView confirmButton;
    protected TextView secondConfirmButton;
    protected TextView cancelButton;
    private LinearLayout containerLayout;

    protected TextView titleView;
    protected TextView descView;

    protected View backgroundView;
    private View customView;

    private boolean hideCancel;
    /**
     * Chooses the description gravity: centered when true, start-aligned when false.
     */
    private boolean contentCentered = true;
    private boolean resizeOnInput = true;
    /**
     * When false, taps on the background view are ignored and the dialog stays open.
     */
    private boolean cancelOnBackground = true;

    private String cancelText;
    /**
     * Null keeps the layout's own confirm label, while an empty string clears the label and
     * disables the button in setupViews().
     */
    private String confirmText = null;
    private String secondConfirmText = null;
    private String noHintText;
    private String titleText;
    private String descText;

    /**
     * Preferred over cancelCallback for background taps; cancelCallback is used only when this is
     * null.
     */
    private CancelCallback backgroundCancelCallback;
    private CancelCallback cancelCallback;
    private ConfirmCallback confirmCallbackRef;

    private ExtraClickCallback extraListener;
    private Runnable noHintAction;
    private ViewGroup contentContainer;
    /**
     * -1 leaves the content container's layout margins untouched; any other value becomes both its
     * left and right margin.
     */
    private int contentMargin = -1;
    /**
     * Zero, the default, keeps the layout's container width; any other value is passed as the
     * width of new RelativeLayout params.
     */
    private int contentWidth;

    public CommonDialog(Context context) {
        super(context, R.style.share_dialog);
    }

    public CommonDialog(Context context, ConfirmCallback callback) {
        super(context, R.style.share_dialog);
        this.confirmCallbackRef = callback;
    }

    public void setKeepOnConfirm(boolean keep) {
        keepOnConfirm = keep;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureWindow();

        if (resizeOnInput) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        setupViews();
    }

    /**
     * Makes the status bar see-through. On Lollipop and later the decor view is laid out behind
     * the status bar and its color set to transparent, which requires
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS; older versions use FLAG_TRANSLUCENT_STATUS instead.
     */
    private void configureWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // Adds the FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window's
            // LayoutParams in order to be able to call Window.setStatusBarColor(int).
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    /**
     * The margin goes on the content container that holds the view, not on the view itself, and
     * setupViews() applies it only when a custom view is set.
     */
    public void setCustomViewWithMargin(View customView, int margin) {
        this.customView = customView;
        contentMargin = margin;
    }

    /**
     * 设置对话框的宽度
     *
     * @param contentWidth 对话框的宽度
     */
    public void setContentWidth(int contentWidth) {
        this.contentWidth = contentWidth;
    }


    public void setConfirmText(String text) {
        confirmText = text;
    }

    /**
     * Null or empty input is ignored, so any earlier value stays; setDialogTitle and setDesc, and
     * therefore setTitleAndDesc, behave the same way.
     */
    public void setCancelText(String text) {
        if (!TextUtils.isEmpty(text)) {
            cancelText = text;
        }
    }

    public void setDialogTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleText = title;
        }
    }

    public void setTitleAndDesc(String title, String desc) {
        setDialogTitle(title);
        setDesc(desc);
    }

    public void setDesc(String desc) {
        if (!TextUtils.isEmpty(desc)) {
            descText = desc;
        }
    }

    /**
     * Shares the hideCancel flag with setShowCancelButton, so whichever of the two is called last
     * decides.
     */
    public void hideCancelButton() {
        this.hideCancel = true;
    }

    public void setCancelCallback(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    public void setConfirmCallback(ConfirmCallback confirmCallback) {
        this.confirmCallbackRef = confirmCallback;
    }


    public void setBackgroundCancelCallback(CancelCallback callback) {
        this.backgroundCancelCallback = callback;
    }

    public void setCancelOnBackgroundClick(boolean cancelOnBackground) {
        this.cancelOnBackground = cancelOnBackground;
    }

    /**
     * 两种情况下窗口都会随输入法调整大小；
     * true时对话框显示时隐藏输入法，默认为true
     *
     * @param resize true时隐藏输入法
     */
    public void setResizeOnInput(boolean resize) {
        this.resizeOnInput = resize;
    }

    /** false keeps the dialog open after confirm (see setKeepOnConfirm). */
    public void setAutoDismiss(boolean autoDismiss) {
        setKeepOnConfirm(!autoDismiss);
    }

    public void setShowCancelButton(boolean show) {
        this.hideCancel = !show;
    }

    public void setContentCentered(boolean centered) {
        this.contentCentered = centered;
    }

    /**
     * Inflates the layout, wires the buttons and the background to onClick(), then applies the
     * stored fields. It runs from onCreate(), so the fields must already hold their final values;
     * being protected, it can be overridden by subclasses.
     */
    protected void setupViews() {
        setContentView(R.layout.common_dialog);

        backgroundView = findViewById(R.id.dialog_bg);
        backgroundView.setOnClickListener(this);

        cancelButton = (TextView) findViewById(R.id.dialog_cancel);
        cancelButton.setOnClickListener(this);

        noHintButton = (TextView) findViewById(R.id.dialog_no_hint);
        noHintButton.setOnClickListener(this);

        confirmButton = (TextView) findViewById(R.id.dialog_confirm);
        confirmButton.setOnClickListener(this);

        secondConfirmButton = (TextView) findViewById(R.id.dialog_confirm2);
        secondConfirmButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.dialog_title);
        descView = (TextView) findViewById(R.id.dialog_desc);
        containerLayout = (LinearLayout) findViewById(R.id.dialogContainer);
        // Registering the container gives taps inside the dialog body a handler that does nothing,
        // because its id matches no branch in onClick().
        containerLayout.setOnClickListener(this);

        // Example: contentWidth 600 replaces the container params with one 600 wide and
        // wrap-content high, centered in its RelativeLayout parent; 0 keeps the layout's params.
        if (contentWidth != 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(contentWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            containerLayout.setLayoutParams(params);
        }
        if (hideCancel) {
            cancelButton.setVisibility(View.GONE);
        }

        // Null keeps the layout text; an empty string sets an empty label and also disables
        // confirm.
        if (confirmText != null) {
            confirmButton.setText(confirmText);
            if (TextUtils.isEmpty(confirmText)) {
                confirmButton.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(noHintText)) {
            noHintButton.setVisibility(View.VISIBLE);
            noHintButton.setText(noHintText);
        } else {
            noHintButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(secondConfirmText)) {
            secondConfirmButton.setVisibility(View.VISIBLE);
            secondConfirmButton.setText(secondConfirmText);
        } else {
            secondConfirmButton.setVisibility(View.GONE);
        }
        // The title is hidden unless a non-empty title was set, as with the empty title that
        // DialogUtils passes.
        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(titleText);
        }
        // The description is made visible only when text was set; otherwise it keeps the
        // visibility the layout declares.
        if (!TextUtils.isEmpty(descText)) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(descText);
        }
        descView.setGravity(contentCentered ? Gravity.CENTER : Gravity.START);
        contentContainer = (ViewGroup) findViewById(R.id.dialog_content);
        if (customView != null) {
            // Example: setCustomViewWithMargin(view, 24) gives the content container left and
            // right margins of 24, while setCustomView leaves the margin at -1 so the layout
            // margins stay. The cast requires the container's params to be LinearLayout params.
            if (contentMargin != -1) {
                LinearLayout.LayoutParams olp = (LinearLayout.LayoutParams) contentContainer.getLayoutParams();
                olp.leftMargin = olp.rightMargin = contentMargin;
                contentContainer.setLayoutParams(olp);
            }
            // addView appends, so the custom view comes after any children dialog_content already
            // has.
            contentContainer.addView(customView);
        }
    }

    /**
     * Dispatches by view id and runs each callback before dismiss(). Every branch dismisses except
     * confirm with keepOnConfirm set and a background tap while cancelOnBackground is false.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_cancel) {
            if (cancelCallback != null) {
                cancelCallback.onCancel();
            }
            dismiss();
        } else if (v.getId() == R.id.dialog_bg) {
            if (!cancelOnBackground) {
                return;
            }
            // Background taps prefer backgroundCancelCallback and fall back to cancelCallback, so
            // at most one cancel callback runs.
            if (backgroundCancelCallback != null) {
                backgroundCancelCallback.onCancel();
            } else if (cancelCallback != null) {
                cancelCallback.onCancel();
            }
            dismiss();
        } else if (v.getId() == R.id.dialog_confirm) {
            // The confirm callback runs in both branches; keepOnConfirm only decides whether
            // dismiss() follows, leaving the caller to close the dialog when it is kept.
            if (!keepOnConfirm) {
                if (confirmCallbackRef != null) {
                    confirmCallbackRef.onConfirm();
                }
                dismiss();
            } else {
                if (confirmCallbackRef != null) {
                    confirmCallbackRef.onConfirm();
                }
            }
        } else if (v.getId() == R.id.dialog_no_hint) {
            if (noHintAction != null) {
                noHintAction.run();
            }
            dismiss();
        } else if (v.getId() == R.id.dialog_confirm2) {
            if (extraListener != null) {
                extraListener.onExtraClick();
            }
            dismiss();
        }
    }

    public interface ConfirmCallback {
        void onConfirm();
    }

    public interface CancelCallback {
        void onCancel();
    }

    public interface ExtraClickCallback {
        void onExtraClick();
    }
}

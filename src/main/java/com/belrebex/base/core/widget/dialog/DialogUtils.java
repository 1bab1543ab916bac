/*
 * Static shortcuts that each build a new CommonDialog, fill it through its setters and show it at
 * once, so every call yields an independent dialog. Every helper passes its message as the
 * description. Helpers without a title pass "", which setDialogTitle ignores, so the title view
 * stays hidden.
 */
package com.belrebex.base.core.widget.dialog;

import android.content.Context;

/**
 * 使用Dialog的一些Util方法
 */
public class DialogUtils {

    /**
     * Shows only the confirm button, which has no callback and just dismisses.
     */
    public static void showAlert(Context context, String text) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setTitleAndDesc("", text);
        dialog.hideCancelButton();
        dialog.show();
    }

    /**
     * Cancel keeps the layout's label and, with no cancel callback set, only dismisses.
     */
    public static void showConfirm(Context context, String text,
                                   CommonDialog.ConfirmCallback callback) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setTitleAndDesc("", text);
        dialog.setConfirmCallback(callback);
        dialog.show();
    }

    /**
     * A null confirmText keeps the layout's label; an empty one leaves confirm disabled.
     */
    public static void showConfirmWithText(Context context, String text, String confirmText,
                                           CommonDialog.ConfirmCallback callback) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setTitleAndDesc("", text);
        dialog.setConfirmText(confirmText);
        dialog.setConfirmCallback(callback);
        dialog.show();
    }

    public static void showTitledConfirm(Context context, String title, String text, String confirmText,
                                           CommonDialog.ConfirmCallback callback) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setTitleAndDesc(title, text);
        dialog.setConfirmText(confirmText);
        dialog.setConfirmCallback(callback);
        dialog.show();
    }

    /**
     * Confirm gets the given label but no callback, so it only closes the alert.
     */
    public static void showTitledAlert(Context context, String title, String text, String confirmText) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setTitleAndDesc(title, text);
        dialog.setConfirmText(confirmText);
        dialog.hideCancelButton();
        dialog.show();
    }

    /**
     * setCancelText ignores a null or empty cancelText, leaving the layout's cancel label.
     */
    public static void showConfirmWithCancel(Context context, String text,
                                             String confirmText, String cancelText,
                                             CommonDialog.ConfirmCallback callback) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setTitleAndDesc("", text);
        dialog.setConfirmCallback(callback);
        dialog.setConfirmText(confirmText);
        dialog.setCancelText(cancelText);
        dialog.show();
    }
}

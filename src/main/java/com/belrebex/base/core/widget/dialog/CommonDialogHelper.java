package com.belrebex.base.core.widget.dialog;

import android.content.Context;

/**
 * Confirm dialogs of the contact picker, built on CommonDialog.
 */
public class CommonDialogHelper {

    /** Title and message with the confirm button labelled confirmText. */
    public static void showTitledConfirm(Context context, String title, String message, String confirmText,
            CommonDialog.ConfirmCallback callback) {
        CommonDialog dialog = new CommonDialog(context, callback);
        dialog.setTitleAndDesc(title, message);
        dialog.setConfirmText(confirmText);
        dialog.show();
    }

    /** Asks whether to send a contact card, e.g. "send X's card to this chat?". */
    public static void showCardConfirm(Context context, String message, CommonDialog.ConfirmCallback callback) {
        CommonDialog dialog = new CommonDialog(context, callback);
        dialog.setDesc(message);
        dialog.show();
    }
}

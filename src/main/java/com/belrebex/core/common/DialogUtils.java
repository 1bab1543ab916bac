/*
 * Wraps OptionListDialog so callers get only the index of the tapped item through a Consumer.
 */
package com.belrebex.core.common;

import android.content.Context;

import com.annimon.stream.function.Consumer;
import com.belrebex.core.widget.dialog.OptionListDialog;

import java.util.List;

/**
 * List dialogs for the router services.
 */
public class DialogUtils {

    /** Shows the items; a tap closes the dialog and hands the item's index to callback. */
    public static void showListDialog(Context context, List<String> items, Consumer<Integer> callback) {
        OptionListDialog dialog = new OptionListDialog(context, items);
        dialog.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog is dismissed before the callback runs, so a callback that opens another
            // screen does not leave this dialog showing.
            dialog.dismiss();
            // position is the row index, which the callback uses against the items list.
            callback.accept(position);
        });
        dialog.show();
    }
}

/*
 * Wraps an AlertDialog.Builder. setItems copies each row's text into the builder and returns this
 * for chaining, and show builds and displays the dialog. Call setItems before show, because show
 * uses whatever the builder holds at that moment.
 */
package com.belrebex.base.core.widget.dialog.actionsheet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

/**
 * A list of choices in a dialog; the listener gets the index of the row tapped.
 */
public class ActionSheetDialog {

    private final AlertDialog.Builder builder;

    public ActionSheetDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public ActionSheetDialog setItems(List<Item> items, DialogInterface.OnClickListener listener) {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = items.get(i).text;
        }
        // The listener's which argument is the row's index in items, since labels keep the list
        // order.
        builder.setItems(labels, listener);
        return this;
    }

    public void show() {
        builder.show();
    }

    /** One row: its text and the icon-font glyph of its kind. */
    public static class Item {
        public final String text;
        public final String icon;

        public Item(String text, String icon) {
            this.text = text;
            this.icon = icon;
        }
    }
}

/*
 * An AlertDialog with a custom progress layout that accepts progress drawables, indeterminate mode
 * and a message before its views exist. Each setter writes to the view once onCreate has inflated
 * it, and otherwise stores the value in a pending field that onCreate replays.
 */
package com.belrebex.base.core.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrebex.base.R;

public class LoadingDialog extends AlertDialog {

    private ProgressBar progressBar;
    private TextView messageView;

    private Drawable progressDrawable;
    private Drawable indeterminateDrawable;
    private CharSequence pendingMessage;
    private boolean indeterminate;

    /**
     * show() runs onCreate on first display, so the values set just before it are applied there.
     */
    public static LoadingDialog showLoading(Context context, CharSequence title, CharSequence message,
            boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.progress_dialog, null);
        progressBar = view.findViewById(R.id.progress);
        messageView = view.findViewById(R.id.message);
        // setView comes before super.onCreate, so AlertDialog already has the custom view when it
        // builds its content.
        setView(view);

        if (progressDrawable != null) {
            setProgressDrawable(progressDrawable);
        }
        if (indeterminateDrawable != null) {
            setIndeterminateDrawable(indeterminateDrawable);
        }
        if (pendingMessage != null) {
            setMessage(pendingMessage);
        }
        // Always applied, so a dialog never told otherwise starts determinate (false).
        setIndeterminate(indeterminate);
        super.onCreate(savedInstanceState);
    }

    public void setProgressDrawable(Drawable d) {
        if (progressBar != null) {
            progressBar.setProgressDrawable(d);
        } else {
            progressDrawable = d;
        }
    }

    public void setIndeterminateDrawable(Drawable d) {
        if (progressBar != null) {
            progressBar.setIndeterminateDrawable(d);
        } else {
            indeterminateDrawable = d;
        }
    }

    public void setIndeterminate(boolean indeterminate) {
        if (progressBar != null) {
            progressBar.setIndeterminate(indeterminate);
        } else {
            this.indeterminate = indeterminate;
        }
    }

    @Override
    public void setMessage(CharSequence message) {
        // progressBar and messageView are assigned together in onCreate, so checking progressBar
        // also tells whether messageView exists.
        if (progressBar != null) {
            messageView.setText(message);
        } else {
            pendingMessage = message;
        }
    }
}

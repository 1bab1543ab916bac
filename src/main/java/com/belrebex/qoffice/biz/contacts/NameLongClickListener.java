/*
 * Copies the text shown in the TextView given at construction, which need not be the pressed view,
 * and confirms with a toast.
 */
package com.belrebex.qoffice.biz.contacts;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.ToastUtils;

/**
 * A long press on a profile row copies the text of its value view (a name, a number) to the
 * clipboard and confirms it with a toast.
 */
public class NameLongClickListener implements View.OnLongClickListener {

    private final TextView textView;
    private final Activity activity;

    public NameLongClickListener(TextView textView, Activity activity) {
        this.textView = textView;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        CharSequence text = textView.getText();
        // Returning false on empty text or a missing activity reports the long press as unhandled,
        // so nothing is copied and no toast shows.
        if (TextUtils.isEmpty(text) || activity == null) {
            return false;
        }
        // The text is read at press time, so whatever the view shows then is what gets copied.
        ClipboardUtils.copyText(text.toString());
        ToastUtils.showToastRes(activity, com.belrebex.uban.R.string.copy_success);
        return true;
    }
}

/*
 * Turns a tap on a card row into a copy, call or text message, choosing by the view's tag string
 * and then its id. The name set through setExtraInfo goes along as the clipboard label and with
 * the call.
 */
package com.belrebex.qoffice.biz.rolodex.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ChatUtils;

/**
 * Click listener for the number and value rows of a card. The view's tag says what to do:
 * "dialog*" or "nomsn*" before a number calls it, "copy*" before a value copies it, and a bare
 * number sends a message from the message icon and calls from any other view.
 */
public class RolodexClickHandler implements View.OnClickListener {
    private final Activity activity;
    /**
     * Null until setExtraInfo is called, and passed on as is.
     */
    private String extraInfo;

    public RolodexClickHandler(Activity activity) {
        this.activity = activity;
    }

    /** The card's name, shown with the call. */
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag == null) {
            return;
        }
        String value = tag.toString();
        // Prefixes are checked before the view id, so a prefixed tag on the message icon still
        // copies or calls; 5 is the length of "copy*".
        if (value.startsWith("copy*")) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(extraInfo, value.substring(5)));
            ToastUtils.showToast(activity, activity.getString(com.belrebex.uban.R.string.copy_success));
        } else if (value.startsWith("dialog*") || value.startsWith("nomsn*")) {
            // Cutting after the first '*' strips either prefix alike.
            ChatUtils.callPhone(activity, value.substring(value.indexOf('*') + 1), extraInfo, null);
        } else if (v.getId() == com.belrebex.uban.R.id.img_msn) {
            ChatUtils.sendSms(activity, value);
        } else {
            ChatUtils.callPhone(activity, value, extraInfo, null);
        }
    }
}

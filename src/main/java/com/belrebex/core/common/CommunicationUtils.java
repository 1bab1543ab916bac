/*
 * Gives other modules phone and SMS actions by forwarding to ChatUtils. sendSms first resolves a
 * uid to a contact through the contacts manager and uses that contact's mobile number.
 */
package com.belrebex.core.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

/**
 * Phone and SMS actions that the router services offer to other modules.
 */
public class CommunicationUtils {

    /** Calls phone; source names the screen asking, uid the person called. */
    public static void callPhone(Activity activity, String source, String phone, String uid) {
        // Goes through ChatUtils.callPhoneWithText, which opens the dialer with the number filled
        // in instead of calling directly.
        ChatUtils.callPhoneWithText(activity, phone, null, uid);
    }

    /** Opens an SMS to the mobile number of the user with this uid. */
    public static void sendSms(Context context, String uid) {
        // An empty uid or one that is not all digits returns without any action, so parseLong gets
        // only a digit string.
        if (TextUtils.isEmpty(uid) || !TextUtils.isDigitsOnly(uid)) {
            return;
        }
        UserVo user = CoreManager.getInstance().getContactsManager().getUserByUid(Long.parseLong(uid));
        // When no contact has that uid, nothing is opened.
        if (user != null) {
            ChatUtils.sendSms(context, user.mobile);
        }
    }
}

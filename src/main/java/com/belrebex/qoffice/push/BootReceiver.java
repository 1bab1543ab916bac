/*
 * On any broadcast it is registered for, asks the account manager to send its node package; the
 * intent's contents are ignored.
 */
package com.belrebex.qoffice.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrebex.qoffice.biz.login.data.AccountManager;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AccountManager.getInstance().sendNodePackage();
    }
}

/*
 * Reacts to each connectivity broadcast in two steps. It always posts an EventNetworkChanged, then
 * asks AccountManager to send the node package only when the active network reports connected.
 */
package com.belrebex.qoffice.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belrebex.core.eventbus.EventNetworkChanged;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import de.greenrobot.event.EventBus;

/**
 * Connectivity changes: the tabs are told to re-read the network state, and once the network is
 * back the account's node package is sent again, as BootReceiver does.
 */
public class NetWorkReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action returns early, so this receiver posts nothing for other broadcasts it
        // may get.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        EventBus.getDefault().post(new EventNetworkChanged());
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network gives null, which skips the resend, for example
        // with every network off.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            AccountManager.getInstance().sendNodePackage();
        }
    }
}

/*
 * Reacts to the gateway broadcasts. On GATEWAY_CONNECTED it refreshes AaceConfig and resends the
 * node package; any other action, including the DISCONNECTED one that YbApplication also
 * registers, is only logged.
 */
package com.belrebex.qoffice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belrebex.base.component.aace.AaceConfig;
import com.belrebex.qoffice.biz.login.data.AccountManager;

public class VpnStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d("tag", "@@@@ VpnStatusReceiver action:" + action);
        if (action != null && action.equals("com.ralvalor.safeclient.GATEWAY_CONNECTED")) {
            //vpn可以访问，重新去连相关服务
            AaceConfig.getInstance().refresh();

            //推送走app的包
            AccountManager.getInstance().sendNodePackage();
        }
    }
}

/*
 * Receives pushes about the web client's status and writes the online flag to shared prefs, plus
 * the notify flag only while online, then posts an EventWebLogin. A login confirmation is passed
 * on as EventQrcodeSuccess.
 */
package com.belrebex.qoffice.biz.login.data.push;

import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.core.eventbus.EventQrcodeSuccess;
import com.belrebex.core.eventbus.EventWebLogin;
import com.belrebex.protocol.webstatus.WebStatusImpl;

import de.greenrobot.event.EventBus;

/**
 * Server pushes about the web client of this account: its online state is cached in the same
 * prefs LoginRepositoryImpl reads (isWebLoggedIn, isNotifyEnabled) and announced with
 * EventWebLogin; a confirmed web login is announced like a scanned one.
 */
public class PushWebLogin extends WebStatusImpl {

    @Override
    public void notifyWebStatus(boolean online, boolean visible) {
        SharedPrefs.getInstance().putBoolean("webstatus_islogin", online);
        // Going offline leaves the stored notify flag at its last online value.
        if (online) {
            SharedPrefs.getInstance().putBoolean("webstatus_isnotify", visible);
        }
        EventWebLogin event = new EventWebLogin();
        event.isLogin = online;
        EventBus.getDefault().post(event);
    }

    @Override
    public void confirmWebLogin(String token, boolean confirmed) {
        // The token is not used; only the confirmed flag is passed on.
        EventBus.getDefault().post(new EventQrcodeSuccess(confirmed));
    }
}

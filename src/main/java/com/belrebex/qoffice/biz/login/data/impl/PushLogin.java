package com.belrebex.qoffice.biz.login.data.impl;

import com.belrebex.base.core.util.AppLogger;
import com.belrebex.component.AppContext;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.core.eventbus.EventLogout;
import com.belrebex.protocol.im.imsc.SCImpl;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

/**
 * Handles server push events for the login session. A forced disconnect and a logoff log out.
 */
public class PushLogin extends SCImpl {

    @Override
    public void forceDisconnect(int reason) {
        // A forced disconnect logs the account out locally first. Then it posts EventLogout with
        // the localized message, so the UI learns of it after the account is already cleared.
        AppLogger.logSilent("PushLogin", "forceDisconnect");
        AccountManager.getInstance().logout(false);
        EventLogout event = new EventLogout();
        event.errorMsg = AppContext.getApplication().getString(R.string.RET_LOGINOUT);
        EventBus.getDefault().post(event);
    }

    /**
     * Session renewal pushes are ignored; a logoff logs out as a forced disconnect does.
     */
    @Override
    public void renewLoginSession(int code, byte[] sessionData) {
    }

    @Override
    public void logoff() {
        forceDisconnect(0);
    }
}

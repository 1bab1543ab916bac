/*
 * Publishes the account session to other modules through the router, under the AccountService
 * interface with key "app". Each method reads from or delegates to the AccountManager singleton,
 * and the two type getters return fixed values.
 */
package com.belrebex.qoffice.biz.login.data;

import com.sankuai.waimai.router.annotation.RouterService;
import com.belrebex.router.api.AccountService;

import java.util.List;

@RouterService(interfaces = AccountService.class, key = "app")
public class LoginService implements AccountService {

    @Override
    public boolean isLogin() {
        return AccountManager.getInstance().isLoggedIn();
    }

    @Override
    public long getNowTime() {
        return AccountManager.getInstance().getServerTime();
    }

    @Override
    public String getUserId() {
        return AccountManager.getInstance().getUserId();
    }

    @Override
    public String getPhone() {
        return AccountManager.getInstance().getPhone();
    }

    @Override
    public void quickLogin() {
        // Triggers AccountManager.sendNodePackage, which does nothing unless the session is logged
        // in.
        AccountManager.getInstance().sendNodePackage();
    }

    public List<Long> getOrgIds() {
        return AccountManager.getInstance().getOrgIds();
    }

    @Override
    public long getCurrentOrgId() {
        return AccountManager.getInstance().getCurrentOrgId();
    }

    public String getUserName() {
        return AccountManager.getInstance().getUserName();
    }

    public int getTypeOrg() {
        return 1;
    }

    public int getTypeTeam() {
        return 2;
    }
}

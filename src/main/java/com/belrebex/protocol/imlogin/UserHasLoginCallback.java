/*
 * Collects per-user login states. __process hands an empty list to
 * IMLoginClient.__unpackUserHasLogin, which fills it and returns a result code, then passes the
 * code and the list to process.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class UserHasLoginCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode res) {
        ArrayList<UserLoginStatus> statusList = new ArrayList<UserLoginStatus>();
        int ret = IMLoginClient.__unpackUserHasLogin(res, statusList);
        process(ret, statusList);
    }

    protected abstract void process(int ret, ArrayList<UserLoginStatus> statusList);
}

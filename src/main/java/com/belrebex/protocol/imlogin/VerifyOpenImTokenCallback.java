/*
 * Unpacks a response into a newly created LoginStruct through
 * IMLoginClient.__unpackVerifyOpenImToken. It then gives the subclass the returned result code and
 * that struct, so each response gets its own struct.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class VerifyOpenImTokenCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode res) {
        LoginStruct account = new LoginStruct();
        int ret = IMLoginClient.__unpackVerifyOpenImToken(res, account);
        process(ret, account);
    }

    protected abstract void process(int ret, LoginStruct account);
}

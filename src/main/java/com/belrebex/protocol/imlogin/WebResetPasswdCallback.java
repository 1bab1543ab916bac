/*
 * Follows the same pattern as the other response handlers: IMLoginClient.__unpackWebResetPasswd
 * fills a new WebLoginStruct, and its result code and the struct go to the abstract process.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class WebResetPasswdCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode res) {
        WebLoginStruct webStatus = new WebLoginStruct();
        int ret = IMLoginClient.__unpackWebResetPasswd(res, webStatus);
        process(ret, webStatus);
    }

    protected abstract void process(int ret, WebLoginStruct webStatus);
}

/*
 * Creates an empty WebLoginStruct for each response, lets IMLoginClient.__unpackWebLogin fill it
 * and return a result code, and passes both to the subclass's process.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class WebLoginCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode res) {
        WebLoginStruct webStatus = new WebLoginStruct();
        int ret = IMLoginClient.__unpackWebLogin(res, webStatus);
        process(ret, webStatus);
    }

    protected abstract void process(int ret, WebLoginStruct webStatus);
}

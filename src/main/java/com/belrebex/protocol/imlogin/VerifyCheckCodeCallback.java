/*
 * Bridges a response to a subclass: __process has IMLoginClient.__unpackVerifyCheckCode turn the
 * response into a result code and hands only that code to process.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class VerifyCheckCodeCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode res) {
        int ret = IMLoginClient.__unpackVerifyCheckCode (res);
        process(ret);
    }

    protected abstract void process(int ret);
}

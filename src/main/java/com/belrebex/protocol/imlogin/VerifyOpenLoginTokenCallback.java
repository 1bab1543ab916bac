/*
 * Uses a StringHolder as an output slot: IMLoginClient.__unpackVerifyOpenLoginToken fills it from
 * the response and returns a result code, and __process forwards that code and the holder's value
 * to process.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class VerifyOpenLoginTokenCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode res) {
        StringHolder userId = new StringHolder();
        int ret = IMLoginClient.__unpackVerifyOpenLoginToken(res, userId);
        process(ret, userId.getValue());
    }

    protected abstract void process(int ret, String userId);
}

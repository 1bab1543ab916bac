/*
 * Reads a boolean flag and a result code out of a response by letting
 * IMLoginClient.__unpackVerifyToken fill a BooleanHolder, then calls the subclass's process with
 * both values.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class VerifyTokenCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode res) {
        BooleanHolder valid = new BooleanHolder();
        int ret = IMLoginClient.__unpackVerifyToken(res, valid);
        process(ret, valid.getValue());
    }

    protected abstract void process(int ret, boolean valid);
}

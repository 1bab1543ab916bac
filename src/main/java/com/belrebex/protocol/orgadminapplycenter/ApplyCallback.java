/*
 * Decodes replies to asynchronous apply calls and hands the resulting code and boolean to the
 * subclass's process.
 */
package com.belrebex.protocol.orgadminapplycenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ApplyCallback implements ResponseHandler {
    protected abstract void process(int __outerRet, boolean __return);

    @Override
    public void __process(ResponseNode __r) {
        BooleanHolder __return = new BooleanHolder();
        int __outerRet = OrgAdminApplyCenterClient.__unpackApply(__r, __return);
        // If decoding stopped before the boolean was read, the value passed here is the fresh
        // holder's unset one.
        this.process(__outerRet, __return.getValue());
    }
}

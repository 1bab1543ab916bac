/*
 * Handles the push-type response by decoding an int result and an int push type, then passing both
 * to the subclass's process.
 */
package com.belrebex.protocol.pushcenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * 获取推送通知的详细程度
 *
 */
public abstract class GetPushTypeCallback implements ResponseHandler {


    @Override
    public void __process(ResponseNode response) {
        IntHolder OUT0 = new IntHolder();
        // The unpack call runs before getValue because arguments are evaluated left to right, so
        // OUT0 is already filled.
        process(IosTokenClient.__unpackGetPushType(response, OUT0), OUT0.getValue());
    }

    protected abstract void process(int entityTypeId, int pushType);
}

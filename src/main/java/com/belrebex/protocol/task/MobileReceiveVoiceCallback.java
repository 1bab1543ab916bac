/*
 * __process passes the response to SvrOptTaskClient.__unpackMobileReceiveVoice and hands the int
 * it returns straight to the subclass's process. No other data is passed on.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class MobileReceiveVoiceCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        process(SvrOptTaskClient.__unpackMobileReceiveVoice(responseNode));
    }

    protected abstract void process(int _result);
}

/*
 * Adapts the framework response handler for the SingleChat ackReadMsg reply: __process decodes the
 * result code through SingleChatClient and hands only that code to the subclass.
 */
package com.belrebex.protocol.msgcenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class AckReadMsgCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode response) {
        process(SingleChatClient.__unpackAckReadMsg(response));
    }

    protected abstract void process(int code);
}

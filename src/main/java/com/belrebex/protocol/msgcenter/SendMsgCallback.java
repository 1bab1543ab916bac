/*
 * Adapts the framework response handler for the SingleChat sendMsg reply: __process decodes the
 * result code, message id and send time through SingleChatClient and passes all three to the
 * subclass.
 */
package com.belrebex.protocol.msgcenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class SendMsgCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode response) {
        // Both holders keep their starting values when the reply has a nonzero retcode or stops
        // decoding before their field.
        LongHolder msgId = new LongHolder();
        LongHolder sendTime = new LongHolder();
        int ret = SingleChatClient.__unpackSendMsg(response, msgId, sendTime);
        process(ret, msgId.getValue(), sendTime.getValue());
    }

    protected abstract void process(int code, long msgId, long sendTime);
}

/*
 * Adapts the refuse-and-reply response: __process decodes the node through TaskClient and passes
 * the integer result to the subclass's process.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class RefuseAndReplyCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode node) {
        int __result = TaskClient.__unpackRefuseAndReply(node);
        process(__result);
    }

    protected abstract void process(int result);
}

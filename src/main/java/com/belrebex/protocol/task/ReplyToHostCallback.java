/*
 * Adapts the reply-to-host response: __process decodes the node through TaskClient and passes the
 * integer result to the subclass's process.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ReplyToHostCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode node) {
        int __result = TaskClient.__unpackReplyToHost(node);
        process(__result);
    }

    protected abstract void process(int result);
}

/*
 * Adapts the send-prompt response: __process decodes the node through TaskSrvClient and passes the
 * integer result to the subclass's process.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class SendPromptCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode node) {
        int __result = TaskSrvClient.__unpackSendPrompt(node);
        process(__result);
    }

    protected abstract void process(int result);
}

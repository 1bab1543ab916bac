/*
 * Decodes the retransmission response through TaskClient, which returns a result and fills an
 * IntHolder with a version as an out-parameter. Both values then go to the subclass's process.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class RetransmissionCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode node) {
        IntHolder __version = new IntHolder();
        int __result = TaskClient.__unpackRetransmission(node, __version);
        process(__result, __version.getValue());
    }

    protected abstract void process(int result, int version);
}

/*
 * __process creates an IntHolder and passes it with the response to
 * TaskClient.__unpackGetNewUbanCounts. It then calls process with the returned int and the
 * holder's value, which is read after that call has run.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetNewUbanCountsCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        IntHolder out$count = new IntHolder();
        process(TaskClient.__unpackGetNewUbanCounts(responseNode, out$count), out$count.getValue());
    }

    protected abstract void process(int _result, int count);
}

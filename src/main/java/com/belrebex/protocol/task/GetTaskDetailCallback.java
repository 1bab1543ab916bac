/*
 * __process creates a new TaskDetail and a LongHolder and passes them to
 * TaskSrvClient.__unpackGetTaskDetail. It then calls process with the returned int, the same
 * TaskDetail and the long read from the holder after that call.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetTaskDetailCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        TaskDetail out$detail = new TaskDetail();
        LongHolder out$maxId = new LongHolder();
        process(TaskSrvClient.__unpackGetTaskDetail(responseNode, out$detail, out$maxId), out$detail, out$maxId.getValue());
    }

    protected abstract void process(int _result, TaskDetail detail, long maxId);
}

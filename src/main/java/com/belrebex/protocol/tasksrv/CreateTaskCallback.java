/*
 * Unpacks a response node with TaskSrvClient.__unpackCreateTask, which returns the result code and
 * fills a LongHolder with taskId; both are then passed to the subclass's process.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class CreateTaskCallback implements ResponseHandler
{
    @Override
    public void __process(ResponseNode node)
    {
        LongHolder taskId = new LongHolder();
        int res = TaskSrvClient.__unpackCreateTask(node, taskId);
        process(res, taskId.getValue());
    }

    protected abstract void process(int res, long taskId);
}

/*
 * Unpacks a response node with TaskSrvClient.__unpackGetTaskDetail into a new TaskDetail and a
 * LongHolder for viewIndex, then passes the result code, detail and index to the subclass's
 * process.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetTaskDetailCallback implements ResponseHandler
{
    @Override
    public void __process(ResponseNode node)
    {
        // A new TaskDetail is created for each response and handed to the unpack call.
        TaskDetail detail = new TaskDetail();
        LongHolder viewIndex = new LongHolder();
        int res = TaskSrvClient.__unpackGetTaskDetail(node, detail, viewIndex);
        process(res, detail, viewIndex.getValue());
    }

    protected abstract void process(int res, TaskDetail detail, long viewIndex);
}

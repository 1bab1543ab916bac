/*
 * Unpacks a response node with TaskSrvClient.__unpackAddTaskComment, which returns the result code
 * and writes attachId into a LongHolder; the subclass's process then receives both values.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class AddTaskCommentCallback implements ResponseHandler
{
    @Override
    public void __process(ResponseNode node)
    {
        LongHolder attachId = new LongHolder();
        int res = TaskSrvClient.__unpackAddTaskComment(node, attachId);
        process(res, attachId.getValue());
    }

    protected abstract void process(int res, long attachId);
}

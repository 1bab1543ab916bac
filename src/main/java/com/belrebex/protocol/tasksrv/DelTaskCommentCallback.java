/*
 * Passes the result code that TaskSrvClient.__unpackDelTaskComment reads from the response node on
 * to the subclass's abstract process method.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class DelTaskCommentCallback implements ResponseHandler
{
    @Override
    public void __process(ResponseNode node)
    {
        int res = TaskSrvClient.__unpackDelTaskComment(node);
        process(res);
    }

    protected abstract void process(int res);
}

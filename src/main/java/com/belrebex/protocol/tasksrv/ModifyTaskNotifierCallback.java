/*
 * Passes the result code that TaskSrvClient.__unpackModifyTaskNotifier reads from the response
 * node on to the subclass's abstract process method.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ModifyTaskNotifierCallback implements ResponseHandler
{
    @Override
    public void __process(ResponseNode node)
    {
        int res = TaskSrvClient.__unpackModifyTaskNotifier(node);
        process(res);
    }

    protected abstract void process(int res);
}

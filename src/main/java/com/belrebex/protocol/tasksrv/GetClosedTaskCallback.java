/*
 * Unpacks a response node with TaskSrvClient.__unpackGetClosedTask into a new outline list and a
 * BooleanHolder for hasnext, then passes the result code, list and flag to process.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetClosedTaskCallback implements ResponseHandler
{
    @Override
    public void __process(ResponseNode node)
    {
        // A new list is made for each response, so process never gets a list shared with earlier
        // calls.
        ArrayList<TaskOutline> outlines = new ArrayList<TaskOutline>();
        BooleanHolder hasnext = new BooleanHolder();
        int res = TaskSrvClient.__unpackGetClosedTask(node, outlines, hasnext);
        process(res, outlines, hasnext.getValue());
    }

    protected abstract void process(int res, ArrayList<TaskOutline> outlines, boolean hasnext);
}

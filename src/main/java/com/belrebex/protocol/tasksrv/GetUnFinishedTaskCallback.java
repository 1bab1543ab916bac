/*
 * Unpacks a response node with TaskSrvClient.__unpackGetUnFinishedTask into a new outline list,
 * then passes the result code and that list to the subclass's abstract process method.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUnFinishedTaskCallback implements ResponseHandler
{
    @Override
    public void __process(ResponseNode node)
    {
        ArrayList<TaskOutline> outlines = new ArrayList<TaskOutline>();
        int res = TaskSrvClient.__unpackGetUnFinishedTask(node, outlines);
        process(res, outlines);
    }

    protected abstract void process(int res, ArrayList<TaskOutline> outlines);
}

/*
 * Unpacks a response node with TaskSrvClient.__unpackGetUnFinishedTaskByOrgId into an IntHolder
 * for total and a new outline list, then passes the result code, total and list to process.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUnFinishedTaskByOrgIdCallback implements ResponseHandler
{
    @Override
    public void __process(ResponseNode node)
    {
        // Both containers are created for each response, so no state carries over between calls.
        IntHolder total = new IntHolder();
        ArrayList<TaskOutline> outlines = new ArrayList<TaskOutline>();
        int res = TaskSrvClient.__unpackGetUnFinishedTaskByOrgId(node, total, outlines);
        process(res, total.getValue(), outlines);
    }

    protected abstract void process(int res, int total, ArrayList<TaskOutline> outlines);
}

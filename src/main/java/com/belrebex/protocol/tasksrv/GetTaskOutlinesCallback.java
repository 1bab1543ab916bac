/*
 * Unpacks a response node with TaskSrvClient.__unpackGetTaskOutlines into a new TreeMap and passes
 * the result code and map to the subclass's process.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class GetTaskOutlinesCallback implements ResponseHandler
{
    @Override
    public void __process(ResponseNode node)
    {
        // A TreeMap keeps its entries sorted by the Long key, so process sees them in ascending
        // key order.
        TreeMap<Long, TaskOutline> outlines = new TreeMap<Long, TaskOutline>();
        int res = TaskSrvClient.__unpackGetTaskOutlines(node, outlines);
        process(res, outlines);
    }

    protected abstract void process(int res, TreeMap<Long, TaskOutline> outlines);
}

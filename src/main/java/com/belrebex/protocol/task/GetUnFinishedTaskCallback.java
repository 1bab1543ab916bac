/*
 * __process creates an empty TaskOutline list and passes it with the response to
 * TaskSrvClient.__unpackGetUnFinishedTask. It then forwards the returned int and that same list to
 * the subclass's process.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUnFinishedTaskCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        ArrayList<TaskOutline> out$unFinished = new ArrayList<TaskOutline>();
        process(TaskSrvClient.__unpackGetUnFinishedTask(responseNode, out$unFinished), out$unFinished);
    }

    protected abstract void process(int _result, ArrayList<TaskOutline> unFinished);
}

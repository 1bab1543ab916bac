/*
 * __process creates an empty TaskOutline list and a BooleanHolder and passes both to
 * TaskSrvClient.__unpackGetFinishedTask. It then calls process with the returned int, the list and
 * the holder's value.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetFinishedTaskCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        ArrayList<TaskOutline> out$finished = new ArrayList<TaskOutline>();
        BooleanHolder out$hasMore = new BooleanHolder();
        // The holder's value is read only after the unpack call returns, since Java evaluates
        // arguments left to right. Reading it earlier would give the holder's initial value.
        process(TaskSrvClient.__unpackGetFinishedTask(responseNode, out$finished, out$hasMore), out$finished, out$hasMore.getValue());
    }

    protected abstract void process(int _result, ArrayList<TaskOutline> finished, boolean hasMore);
}

/*
 * __process creates a new EventDetail and passes it with the response to
 * TaskClient.__unpackGetEventDetail. It then calls process with the returned int and that same
 * object.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetEventDetailCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        EventDetail out$detail = new EventDetail();
        process(TaskClient.__unpackGetEventDetail(responseNode, out$detail), out$detail);
    }

    protected abstract void process(int _result, EventDetail detail);
}

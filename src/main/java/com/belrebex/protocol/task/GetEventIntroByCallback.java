/*
 * __process creates a new EventIntro and passes it with the response to
 * TaskClient.__unpackGetEventIntroBy. It then calls process with the returned int and that same
 * object.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetEventIntroByCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        EventIntro out$intro = new EventIntro();
        process(TaskClient.__unpackGetEventIntroBy(responseNode, out$intro), out$intro);
    }

    protected abstract void process(int _result, EventIntro intro);
}

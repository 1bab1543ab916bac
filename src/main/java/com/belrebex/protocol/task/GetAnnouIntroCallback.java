/*
 * Adapts a response to a subclass: __process creates an empty Announcement list and passes it with
 * the response to TaskClient.__unpackGetAnnouIntro. It then calls process with the int that call
 * returns and the same list.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetAnnouIntroCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        ArrayList<Announcement> out$introList = new ArrayList<Announcement>();
        process(TaskClient.__unpackGetAnnouIntro(responseNode, out$introList), out$introList);
    }

    protected abstract void process(int _result, ArrayList<Announcement> introList);
}

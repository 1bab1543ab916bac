/*
 * Response handler for the getAllEvent reply. __process decodes into a new list with
 * TaskClient.__unpackGetAllEvent and passes the code and list to the subclass, which should check
 * the code before trusting the list.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetAllEventCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        ArrayList<EventIntro> events = new ArrayList<EventIntro>();
        process(TaskClient.__unpackGetAllEvent(responseNode, events), events);
    }

    protected abstract void process(int _result, ArrayList<EventIntro> events);
}

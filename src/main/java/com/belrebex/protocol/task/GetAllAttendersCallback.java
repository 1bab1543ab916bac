/*
 * Response handler for TaskClient's getAllAttenders reply. __process fills a fresh list through
 * TaskClient.__unpackGetAllAttenders and passes the result code and list to the subclass; the list
 * is passed whatever the code, so check the code first.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetAllAttendersCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        ArrayList<EventAttVo> attenders = new ArrayList<EventAttVo>();
        process(TaskClient.__unpackGetAllAttenders(responseNode, attenders), attenders);
    }

    protected abstract void process(int _result, ArrayList<EventAttVo> attenders);
}

/*
 * __process creates an empty ScheduleDetail list and passes it with the response to
 * TaskClient.__unpackGetScheduleByRange. It then forwards the returned int and the same list to
 * the subclass's process.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetScheduleByRangeCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        ArrayList<ScheduleDetail> out$detailList = new ArrayList<ScheduleDetail>();
        process(TaskClient.__unpackGetScheduleByRange(responseNode, out$detailList), out$detailList);
    }

    protected abstract void process(int _result, ArrayList<ScheduleDetail> detailList);
}

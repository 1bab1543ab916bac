/*
 * __process routes two IntHolders and two Long lists through
 * TaskClient.__unpackGetUnreadEventAndReplyCounts. It then calls process with that call's int
 * result, the two held ints and the two lists, in the same order.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUnreadEventAndReplyCountsCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        IntHolder out$countsFromMe = new IntHolder();
        IntHolder out$countsToMe = new IntHolder();
        ArrayList<Long> out$eventsFromMe = new ArrayList<Long>();
        ArrayList<Long> out$eventsToMe = new ArrayList<Long>();
        // Because arguments are evaluated left to right, both holders are read only after the
        // unpack call has returned. The lists passed on are the same objects that call received.
        process(TaskClient.__unpackGetUnreadEventAndReplyCounts(responseNode, out$countsFromMe, out$countsToMe, out$eventsFromMe, out$eventsToMe), out$countsFromMe.getValue(), out$countsToMe.getValue(), out$eventsFromMe, out$eventsToMe);
    }

    protected abstract void process(int _result, int countsFromMe, int countsToMe, ArrayList<Long> eventsFromMe, ArrayList<Long> eventsToMe);
}

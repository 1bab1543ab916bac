/*
 * Adapts a response to a subclass by routing four EventAttVo lists through
 * TaskClient.__unpackGetConfirmDetail. The int that call returns becomes _result, and the same
 * four list objects go on to process in the same order.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetConfirmDetailCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        ArrayList<EventAttVo> out$acceptVoList = new ArrayList<EventAttVo>();
        ArrayList<EventAttVo> out$rejectVoList = new ArrayList<EventAttVo>();
        ArrayList<EventAttVo> out$unReadVoList = new ArrayList<EventAttVo>();
        ArrayList<EventAttVo> out$unReplayList = new ArrayList<EventAttVo>();
        // Java evaluates arguments left to right, so the unpack call has run before process
        // receives the lists. The lists are created fresh on each call, so one response never sees
        // entries from an earlier one.
        process(TaskClient.__unpackGetConfirmDetail(responseNode, out$acceptVoList, out$rejectVoList, out$unReadVoList, out$unReplayList), out$acceptVoList, out$rejectVoList, out$unReadVoList, out$unReplayList);
    }

    protected abstract void process(int _result, ArrayList<EventAttVo> acceptVoList, ArrayList<EventAttVo> rejectVoList, ArrayList<EventAttVo> unReadVoList, ArrayList<EventAttVo> unReplayList);
}

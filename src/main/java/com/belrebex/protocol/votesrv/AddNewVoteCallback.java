/*
 * Turns a response into a result code and one long value. It passes a LongHolder as the output
 * slot to VoteSrvClient's unpack call, then forwards the code and the holder's value to the
 * subclass.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class AddNewVoteCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode responseNode) {
        LongHolder _votedidHolder = new LongHolder();

        int _result;

        _result = VoteSrvClient.__unpackAddNewVote(responseNode, _votedidHolder);

        process(_result, _votedidHolder.getValue());
    }

    protected abstract void process(int result, long votedid);
}

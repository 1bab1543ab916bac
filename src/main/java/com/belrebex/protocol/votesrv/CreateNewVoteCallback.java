/*
 * Decodes a response into a result code and two longs. Two LongHolders are filled by
 * VoteSrvClient's unpack call and then read in order, so process gets the code, then votedid, then
 * timestamp.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class CreateNewVoteCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode responseNode) {
        LongHolder _votedidHolder = new LongHolder();
        LongHolder _timestampHolder = new LongHolder();

        int _result;

        _result = VoteSrvClient.__unpackCreateNewVote(responseNode, _votedidHolder, _timestampHolder);

        process(_result, _votedidHolder.getValue(), _timestampHolder.getValue());
    }

    protected abstract void process(int result, long votedid, long timestamp);
}

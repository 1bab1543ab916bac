/*
 * Reduces a response to its int result code by unpacking it through VoteSrvClient, and passes only
 * that code to the subclass's process.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class DeleteVoteByAttCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode responseNode) {
        int _result;

        _result = VoteSrvClient.__unpackDeleteVoteByAtt(responseNode);

        process(_result);
    }

    protected abstract void process(int result);
}

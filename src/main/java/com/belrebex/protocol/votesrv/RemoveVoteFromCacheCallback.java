/*
 * Reads only an int result code out of a response through VoteSrvClient, and passes that code to
 * the subclass's process.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class RemoveVoteFromCacheCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode responseNode) {
        int _result;

        _result = VoteSrvClient.__unpackRemoveVoteFromCache(responseNode);

        process(_result);
    }

    protected abstract void process(int result);
}

/*
 * Reduces a response to the int result code that VoteSrvClient's unpack call returns, then
 * forwards it to the subclass's process.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class RemoveUidFromCacheCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode responseNode) {
        int _result;

        _result = VoteSrvClient.__unpackRemoveUidFromCache(responseNode);

        process(_result);
    }

    protected abstract void process(int result);
}

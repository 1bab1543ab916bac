/*
 * Gathers VoteUser entries from a response. A new list is filled by VoteSrvClient's unpack call
 * and passed on, with the result code, to the subclass's process.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetSingleOptResultCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode responseNode) {
        ArrayList<VoteUser> _attendersHolder = new ArrayList<VoteUser>();

        int _result;

        _result = VoteSrvClient.__unpackGetSingleOptResult(responseNode, _attendersHolder);

        // Each call of __process makes its own list, so a subclass may keep the reference.
        process(_result, _attendersHolder);
    }

    protected abstract void process(int result, ArrayList<VoteUser> attenders);
}

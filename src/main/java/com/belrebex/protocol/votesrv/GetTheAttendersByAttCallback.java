/*
 * Decodes a response into a result code and a list of VoteUser. A new list is filled by
 * VoteSrvClient's unpack call and forwarded with the code to process.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetTheAttendersByAttCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode responseNode) {
        ArrayList<VoteUser> _attendersHolder = new ArrayList<VoteUser>();

        int _result;

        _result = VoteSrvClient.__unpackGetTheAttendersByAtt(responseNode, _attendersHolder);

        // The list is built for this response only, so no other call shares it.
        process(_result, _attendersHolder);
    }

    protected abstract void process(int result, ArrayList<VoteUser> attenders);
}

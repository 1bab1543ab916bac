/*
 * Unpacks a response into a result code and a list of VoteOutline. The list is filled through
 * VoteSrvClient and handed on to the subclass.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetVoteListInProgressCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode responseNode) {
        ArrayList<VoteOutline> _votesHolder = new ArrayList<VoteOutline>();

        int _result;

        _result = VoteSrvClient.__unpackGetVoteListInProgress(responseNode, _votesHolder);

        // The list is created inside __process, so no state is shared between responses.
        process(_result, _votesHolder);
    }

    protected abstract void process(int result, ArrayList<VoteOutline> votes);
}

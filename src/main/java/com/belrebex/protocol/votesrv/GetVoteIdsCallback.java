/*
 * Unpacks a response into a result code and a list of Long ids. A new list is filled through
 * VoteSrvClient and passed to the subclass's process.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetVoteIdsCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode responseNode) {
        ArrayList<Long> _voteidsHolder = new ArrayList<Long>();

        int _result;

        _result = VoteSrvClient.__unpackGetVoteIds(responseNode, _voteidsHolder);

        // The list is newly made per response, so the subclass may keep it.
        process(_result, _voteidsHolder);
    }

    protected abstract void process(int result, ArrayList<Long> voteids);
}

/*
 * Splits a response into two VoteUser lists. Both empty lists go to VoteSrvClient's unpack call in
 * the order attenders, non-attenders, and process receives them in that same order after the
 * result code.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetTheAttendersByCreatorCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode responseNode) {
        ArrayList<VoteUser> _attendersHolder = new ArrayList<VoteUser>();
        ArrayList<VoteUser> _nonAttendersHolder = new ArrayList<VoteUser>();

        int _result;

        _result = VoteSrvClient.__unpackGetTheAttendersByCreator(responseNode, _attendersHolder, _nonAttendersHolder);

        // Both lists are new for each response, so the subclass owns them.
        process(_result, _attendersHolder, _nonAttendersHolder);
    }

    protected abstract void process(int result, ArrayList<VoteUser> attenders, ArrayList<VoteUser> nonAttenders);
}

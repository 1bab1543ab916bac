/*
 * Decodes a response into a result code and one VoteDetail. A new VoteDetail is passed to
 * VoteSrvClient's unpack call as the target and then handed to process.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetVoteInfoCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode responseNode) {
        VoteDetail _votedetailHolder = new VoteDetail();

        int _result;

        _result = VoteSrvClient.__unpackGetVoteInfo(responseNode, _votedetailHolder);

        // The same object that was passed to the unpack call goes to process, and it is read
        // whatever the result code is.
        process(_result, _votedetailHolder);
    }

    protected abstract void process(int result, VoteDetail votedetail);
}

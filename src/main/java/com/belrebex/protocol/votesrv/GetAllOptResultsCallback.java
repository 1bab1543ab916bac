/*
 * Collects VoteOption entries from a response. A new ArrayList is filled by VoteSrvClient's unpack
 * call and passed to the subclass's process together with the int result code.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetAllOptResultsCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode responseNode) {
        ArrayList<VoteOption> _optionsHolder = new ArrayList<VoteOption>();

        int _result;

        _result = VoteSrvClient.__unpackGetAllOptResults(responseNode, _optionsHolder);

        // The same list instance goes to process, and a new list is made for each response.
        process(_result, _optionsHolder);
    }

    protected abstract void process(int result, ArrayList<VoteOption> options);
}

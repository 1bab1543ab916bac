/*
 * Unpacks a response into two strings and one double. It hands three output holders to
 * VoteSrvClient's unpack call, then reads them and calls the subclass's process with the result
 * code followed by topic, file and voter count.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.DoubleHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ExportVoteInfoCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode responseNode) {
        StringHolder _voteTopicHolder = new StringHolder();
        StringHolder _voteFileHolder = new StringHolder();

        DoubleHolder _voterCountsHolder = new DoubleHolder();

        int _result;

        _result = VoteSrvClient.__unpackExportVoteInfo(responseNode, _voteTopicHolder, _voteFileHolder, _voterCountsHolder);

        // The holders are read only after the unpack call returns, and they are read whatever the
        // result code is.
        process(_result, _voteTopicHolder.getValue(), _voteFileHolder.getValue(), _voterCountsHolder.getValue());
    }

    protected abstract void process(int result, String voteTopic, String voteFile, double voterCounts);
}

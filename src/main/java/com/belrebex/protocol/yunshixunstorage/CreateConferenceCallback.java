package com.belrebex.protocol.yunshixunstorage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * Response handler for creating a conference: __process has YunshixunStorageClient decode the
 * reply into a result code and a LongHolder, then passes the code and the conference id from the
 * holder to process.
 */
public abstract class CreateConferenceCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode node) {
		LongHolder conference_id = new LongHolder();
		int ret = YunshixunStorageClient.__unpackCreateConference(node,
				conference_id);
		process(ret, conference_id.getValue());
	}

	protected abstract void process(int ret, long conference_id);
}

package com.belrebex.protocol.yunshixunstorage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * Response handler for deleting a room: __process has YunshixunStorageClient decode the reply and
 * passes only the result code to process.
 */
public abstract class DelConferenceRoomCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode node) {
		int ret = YunshixunStorageClient.__unpackDelConferenceRoom(node);
		process(ret);
	}

	protected abstract void process(int ret);
}

package com.belrebex.protocol.yunshixunstorage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * Response handler for adding a room: __process has YunshixunStorageClient decode the reply into a
 * result code and a LongHolder, then passes the code and the holder's room id to the subclass's
 * process.
 */
public abstract class AddConferenceRoomCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode node) {
		LongHolder room_id = new LongHolder();
		int ret = YunshixunStorageClient.__unpackAddConferenceRoom(node,
				room_id);
		process(ret, room_id.getValue());
	}

	protected abstract void process(int ret, long room_id);
}

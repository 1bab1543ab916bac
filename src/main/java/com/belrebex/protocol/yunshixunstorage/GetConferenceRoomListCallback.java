package com.belrebex.protocol.yunshixunstorage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

/**
 * Response handler for the room list call: __process passes a new, empty ArrayList to
 * YunshixunStorageClient to fill from the reply, then hands the result code and that same list to
 * process, so process never gets a null list.
 */
public abstract class GetConferenceRoomListCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode node) {
		ArrayList<ConferenceRoomListEle> room_list = new ArrayList<ConferenceRoomListEle>();
		int ret = YunshixunStorageClient.__unpackGetConferenceRoomList(node,
				room_list);
		process(ret, room_list);
	}

	protected abstract void process(int ret,
			ArrayList<ConferenceRoomListEle> room_list);
}

/*
 * Asynchronous response handler that decodes a reply with
 * UserStorageCenterClient.__unpackGetRecentContacts into a map from long keys to StorageUser lists
 * plus an update time, then calls process() with the code and both.
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetRecentContactsCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode __response) {
		// The map is new per response and passed by reference; as a TreeMap its keys iterate in
		// ascending order.
		java.util.TreeMap<Long, java.util.ArrayList<StorageUser>> rcList = new java.util.TreeMap<Long, java.util.ArrayList<StorageUser>>();
		LongHolder updateTime = new LongHolder();
		process(UserStorageCenterClient
				.__unpackGetRecentContacts(__response, rcList, updateTime), rcList, updateTime.getValue());
	}

	/** 请用这个回调方法实现具体的业务逻辑 */
	protected abstract void process(int __retcode,
			java.util.TreeMap<Long, java.util.ArrayList<StorageUser>> rcList,
			long updateTime);
}

/*
 * Asynchronous response handler that decodes a reply with
 * UserStorageCenterClient.__unpackGetUserAttention into an update time and a StorageUser list,
 * then calls process() with the code and both.
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetUserAttentionCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode __response) {
		// The unpack call takes the holder before the list, and process() receives them in that
		// same order.
		LongHolder attentionUpdateTime = new LongHolder();
		java.util.ArrayList<StorageUser> attentionList = new java.util.ArrayList<StorageUser>();
		process(UserStorageCenterClient.__unpackGetUserAttention(__response, attentionUpdateTime, attentionList), attentionUpdateTime.getValue(), attentionList);
	}

	/** 请用这个回调方法实现具体的业务逻辑 */
	protected abstract void process(int __retcode, long attentionUpdateTime, java.util.ArrayList<StorageUser> attentionList);
}

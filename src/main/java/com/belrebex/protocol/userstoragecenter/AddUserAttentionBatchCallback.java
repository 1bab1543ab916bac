/*
 * Asynchronous response handler that decodes a reply with
 * UserStorageCenterClient.__unpackAddUserAttentionBatch and hands the return code, an update flag
 * and an update time to the subclass's process().
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class AddUserAttentionBatchCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode __response) {
		// New holders for each response; process() gets their values even when the return code is
		// non-zero, so check it first.
		BooleanHolder hasUpdate = new BooleanHolder();
		LongHolder attentionUpdateTime = new LongHolder();
		process(UserStorageCenterClient.__unpackAddUserAttentionBatch(__response, hasUpdate, attentionUpdateTime), hasUpdate.getValue(), attentionUpdateTime.getValue());
	}

	/** 请用这个回调方法实现具体的业务逻辑 */
	protected abstract void process(int __retcode, boolean hasUpdate, long attentionUpdateTime);
}

/*
 * Asynchronous response handler that decodes a reply with
 * UserStorageCenterClient.__unpackRemoveOrgContactDesc and passes the return code and an update
 * time to process().
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class RemoveOrgContactDescCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode __response) {
		// A new holder per response; its value is passed on even when the return code is non-zero.
		LongHolder updateTime = new LongHolder();
		process(UserStorageCenterClient.__unpackRemoveOrgContactDesc(__response, updateTime), updateTime.getValue());
	}

	/** 请用这个回调方法实现具体的业务逻辑 */
	protected abstract void process(int __retcode, long updateTime);
}

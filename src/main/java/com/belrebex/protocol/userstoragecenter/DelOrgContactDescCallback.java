/*
 * Asynchronous response handler that decodes a reply with
 * UserStorageCenterClient.__unpackDelOrgContactDesc and passes only the resulting return code to
 * the subclass's process().
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class DelOrgContactDescCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode __response) {
		process(UserStorageCenterClient
				.__unpackDelOrgContactDesc(__response));
	}

	/** 请用这个回调方法实现具体的业务逻辑 */
	protected abstract void process(int __retcode);
}

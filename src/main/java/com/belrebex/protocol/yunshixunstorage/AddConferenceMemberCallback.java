/*
 * Response handler for the add-member call: __process has YunshixunStorageClient decode the reply
 * and hands only the result code to the subclass's process.
 */
package com.belrebex.protocol.yunshixunstorage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class AddConferenceMemberCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode node) {
		int ret = YunshixunStorageClient.__unpackAddConferenceMember(node);
		process(ret);
	}

	protected abstract void process(int ret);
}

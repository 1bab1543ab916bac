package com.belrebex.protocol.yunshixunstorage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * Response handler for the registration check: __process creates an IntHolder and a RegisterInfo,
 * has YunshixunStorageClient fill them from the reply, then passes the result code, the status
 * value and the info object to process.
 */
public abstract class CheckIfRegisterCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode node) {
		IntHolder status = new IntHolder();
		RegisterInfo info = new RegisterInfo();
		int ret = YunshixunStorageClient.__unpackCheckIfRegister(node, status,
				info);
		process(ret, status.getValue(), info);
	}

	protected abstract void process(int ret, int status, RegisterInfo info);
}

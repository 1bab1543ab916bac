package com.belrebex.protocol.yunshixunstorage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * Response handler that has YunshixunStorageClient decode the reply into a new RegisterInfo, then
 * passes the result code and that object to process.
 */
public abstract class GetRegisterInfoCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode node) {
		RegisterInfo info = new RegisterInfo();
		int ret = YunshixunStorageClient.__unpackGetRegisterInfo(node, info);
		process(ret, info);
	}

	protected abstract void process(int ret, RegisterInfo info);
}

package com.belrebex.protocol.yunshixunstorage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * Response handler that has YunshixunStorageClient decode the reply into a new YSXLoginInfo, then
 * passes the result code and that object to process.
 */
public abstract class GetPasswordByMobileCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode node) {
		YSXLoginInfo info = new YSXLoginInfo();
		int ret = YunshixunStorageClient.__unpackGetPasswordByMobile(node, info);
		process(ret, info);
	}

	protected abstract void process(int ret, YSXLoginInfo info);
}

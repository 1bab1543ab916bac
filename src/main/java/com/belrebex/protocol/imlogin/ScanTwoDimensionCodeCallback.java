/*
 * Passes the response and a StringHolder to IMLoginClient.__unpackScanTwoDimensionCode. It then
 * calls process with the returned code and the holder's value, which is read after the unpack call
 * returns.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ScanTwoDimensionCodeCallback implements ResponseHandler {

	@Override
	public void __process(ResponseNode __response) {
		StringHolder userId = new StringHolder();
		process(IMLoginClient.__unpackScanTwoDimensionCode(__response,userId),userId.getValue());
	}

	protected abstract void process(int rc,String userId);
}

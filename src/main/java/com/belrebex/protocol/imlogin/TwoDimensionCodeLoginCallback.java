/*
 * Creates an empty WebLoginStruct and a StringHolder, and passes both with the response to
 * IMLoginClient.__unpackTwoDimensionCodeLogin. It then calls process with the returned code, the
 * struct and the holder's value, read once the unpack call returns.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class TwoDimensionCodeLoginCallback implements ResponseHandler {

	@Override
	public void __process(ResponseNode __response) {
		WebLoginStruct resp = new WebLoginStruct();
		StringHolder userId = new StringHolder();
		process(IMLoginClient.__unpackTwoDimensionCodeLogin(__response, resp,userId),resp,userId.getValue());
	}

	protected abstract void process(int rc,WebLoginStruct resp,String userId);
}

/*
 * Decodes an isUserMuteByMe reply for asyncCall and passes the code and both flags to process. bMe
 * starts false, so it stays false when the reply holds only one value or fails to decode.
 */
package com.belrebex.protocol.pushcenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class IsUserMuteByMeCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode node) {
		BooleanHolder b = new BooleanHolder();
		BooleanHolder bMe = new BooleanHolder(false);
		int ret = IosTokenClient.__unpackIsUserMuteByMe(node, b, bMe);
		this.process(ret, b.getValue(), bMe.getValue());
	}

	protected abstract void process(int rescode, boolean b, boolean bMe);
}

/*
 * Turns an async getNotify response into process(retval, online) by decoding it with
 * WebStatusClient.__unpackGetNotify. When no boolean is decoded, online is the holder's initial
 * value.
 */
package com.belrebex.protocol.webstatus;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetNotifyCallback implements ResponseHandler {

	public GetNotifyCallback() {
	}

	@Override
	public void __process(ResponseNode node) {
		BooleanHolder online = new BooleanHolder();
		process(WebStatusClient.__unpackGetNotify(node, online), online.getValue());
	}

	protected abstract void process(int retval, boolean online);
}

/*
 * Decodes an async kickOut response with WebStatusClient.__unpackKickOut and passes the resulting
 * return code to the subclass's process method.
 */
package com.belrebex.protocol.webstatus;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class KickOutCallback implements ResponseHandler {

	public KickOutCallback() {
	}

	@Override
	public void __process(ResponseNode node) {
		process(WebStatusClient.__unpackKickOut(node));
	}

	protected abstract void process(int retval);
}

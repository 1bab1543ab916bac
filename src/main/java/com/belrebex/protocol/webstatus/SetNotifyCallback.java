/*
 * Decodes an async setNotify response with WebStatusClient.__unpackSetNotify and passes the
 * resulting return code to the subclass's process method.
 */
package com.belrebex.protocol.webstatus;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class SetNotifyCallback implements ResponseHandler {

	public SetNotifyCallback() {
	}

	@Override
	public void __process(ResponseNode node) {
		process(WebStatusClient.__unpackSetNotify(node));
	}

	protected abstract void process(int retval);
}

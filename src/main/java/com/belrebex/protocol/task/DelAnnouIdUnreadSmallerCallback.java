/*
 * __process decodes the response with TaskClient.__unpackDelAnnouIdUnreadSmaller and passes the
 * resulting int to the subclass's process method.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class DelAnnouIdUnreadSmallerCallback implements ResponseHandler {

	public DelAnnouIdUnreadSmallerCallback() {
	}
	
	@Override
	public void __process(ResponseNode response) {
		process(TaskClient.__unpackDelAnnouIdUnreadSmaller(response));
	}
	
	protected abstract void process(int resp);
}

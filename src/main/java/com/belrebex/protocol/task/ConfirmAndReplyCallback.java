/*
 * __process decodes the response with TaskClient.__unpackConfirmAndReply and passes the resulting
 * int to the subclass's process method.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ConfirmAndReplyCallback implements ResponseHandler {

	public ConfirmAndReplyCallback() {
	}
	
	@Override
	public void __process(ResponseNode response) {
		process(TaskClient.__unpackConfirmAndReply(response));
	}
	
	protected abstract void process(int resp);
}

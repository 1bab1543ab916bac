/*
 * Abstract reply handler: __process decodes the response node with
 * TaskClient.__unpackUpdateGmtReadReply and passes the int result to the subclass's process.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class UpdateGmtReadReplyCallback implements ResponseHandler {

	@Override
	public void __process(ResponseNode node) {
		process(TaskClient.__unpackUpdateGmtReadReply(node));
	}

	protected abstract void process(int _ret_);
}

/*
 * __process decodes the response with TaskClient.__unpackConfirm and passes the resulting int to
 * the subclass's process.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ConfirmCallback implements ResponseHandler {

	public ConfirmCallback() {
	}
	
	@Override
	public void __process(ResponseNode response) {
		process(TaskClient.__unpackConfirm(response));
	}
	
	protected abstract void process(int resp);
}

/*
 * __process decodes the response with TaskClient.__unpackDelByHost and passes the resulting int to
 * the subclass's process.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class DelByHostCallback implements ResponseHandler {

	public DelByHostCallback() {
	}
	
	@Override
	public void __process(ResponseNode response) {
		process(TaskClient.__unpackDelByHost(response));
	}
	
	protected abstract void process(int resp);
}

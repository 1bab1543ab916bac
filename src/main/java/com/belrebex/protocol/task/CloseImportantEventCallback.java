/*
 * __process decodes the response with TaskClient.__unpackCloseImportantEvent and passes the
 * resulting int to the subclass's process method.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class CloseImportantEventCallback implements ResponseHandler {

	public CloseImportantEventCallback() {
	}
	
	@Override
	public void __process(ResponseNode response) {
		process(TaskClient.__unpackCloseImportantEvent(response));
	}
	
	protected abstract void process(int resp);
}

/*
 * __process decodes the response with TaskSrvClient.__unpackDelTask and passes the resulting int
 * to the subclass's process.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class DelTaskCallback implements ResponseHandler {

	public DelTaskCallback() {
	}
	
	@Override
	public void __process(ResponseNode response) {
		process(TaskSrvClient.__unpackDelTask(response));
	}
	
	protected abstract void process(int resp);
}

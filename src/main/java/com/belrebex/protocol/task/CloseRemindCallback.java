/*
 * __process decodes the response with TaskSrvClient.__unpackCloseRemind and passes the resulting
 * int to the subclass's process method.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class CloseRemindCallback implements ResponseHandler {

	public CloseRemindCallback() {
	}
	
	@Override
	public void __process(ResponseNode response) {
		process(TaskSrvClient.__unpackCloseRemind(response));
	}
	
	protected abstract void process(int resp);
}

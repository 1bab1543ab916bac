/*
 * Abstract reply handler: __process decodes the response node with
 * TaskSrvClient.__unpackUpdateTaskStatus and passes the int result to the subclass's process.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class UpdateTaskStatusCallback implements ResponseHandler {

	@Override
	public void __process(ResponseNode node) {
		process(TaskSrvClient.__unpackUpdateTaskStatus(node));
	}

	protected abstract void process(int _ret_);
}

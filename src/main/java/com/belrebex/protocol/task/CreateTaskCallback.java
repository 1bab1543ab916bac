/*
 * __process lets TaskSrvClient.__unpackCreateTask fill a new LongHolder. Arguments are evaluated
 * left to right, so the unpack runs before taskId.getValue() reads the holder.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class CreateTaskCallback implements ResponseHandler {

	public CreateTaskCallback() {
	}
	
	@Override
	public void __process(ResponseNode response) {
		LongHolder taskId = new LongHolder();
		process(TaskSrvClient.__unpackCreateTask(response, taskId), taskId.getValue());
	}
	
	protected abstract void process(int resp, long taskId);
}

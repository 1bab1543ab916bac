/*
 * __process decodes the response with TaskClient.__unpackDelSchedule and passes the resulting int
 * to the subclass's process method.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class DelScheduleCallback implements ResponseHandler {

	public DelScheduleCallback() {
	}
	
	@Override
	public void __process(ResponseNode response) {
		process(TaskClient.__unpackDelSchedule(response));
	}
	
	protected abstract void process(int resp);
}

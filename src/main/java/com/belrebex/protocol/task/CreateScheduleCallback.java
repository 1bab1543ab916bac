/*
 * __process lets TaskClient.__unpackCreateSchedule fill a new LongHolder. Java evaluates arguments
 * left to right, so the unpack call runs before uid.getValue() reads the holder.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class CreateScheduleCallback implements ResponseHandler {

	public CreateScheduleCallback() {
	}
	
	@Override
	public void __process(ResponseNode response) {
		LongHolder uid = new LongHolder();
		process(TaskClient.__unpackCreateSchedule(response, uid), uid.getValue());
	}
	
	protected abstract void process(int resp, long uid);
}

/*
 * Unpacks a response node into a return code and delivers it to the subclass's process, with no
 * extra data.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class DelScheduleCallback implements ResponseHandler {
	protected abstract void process(int ret);

	public void __process(ResponseNode __node) {
		// The unpacker's result is passed on unchanged as ret.
		int __ret = WorkBenchClient.__unpackDelSchedule(__node);
		process(__ret);
	}
}

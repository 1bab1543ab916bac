/*
 * Adapts a response node for subclasses: the unpacker fills an id holder, and process receives the
 * return code and that id.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class CreateScheduleCallback implements ResponseHandler {
	protected abstract void process(int ret, long id);

	public void __process(ResponseNode __node) {
		// A fresh holder per response keeps one callback's id from leaking into another; its value
		// is taken after unpacking.
		LongHolder _id = new LongHolder();
		int __ret = WorkBenchClient.__unpackCreateSchedule(__node, _id);
		process(__ret, _id.getValue());
	}
}

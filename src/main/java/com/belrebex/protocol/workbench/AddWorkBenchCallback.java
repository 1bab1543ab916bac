/*
 * Turns a response node into a call to the subclass's process, passing the unpacker's return code
 * and the id it decoded.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class AddWorkBenchCallback implements ResponseHandler {
	protected abstract void process(int ret, long id);

	public void __process(ResponseNode __node) {
		// The unpacker writes into this holder in place, so it has to exist before the call, and
		// its value is read only afterwards.
		LongHolder _id = new LongHolder();
		int __ret = WorkBenchClient.__unpackAddWorkBench(__node, _id);
		process(__ret, _id.getValue());
	}
}

/*
 * Passes the return code decoded from a response node straight to the subclass's process, with no
 * other payload.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ClearAllWorkBenchCallback implements ResponseHandler {
	protected abstract void process(int ret);

	public void __process(ResponseNode __node) {
		// The unpacker gets only the node, so ret is the only result; it reaches process
		// unchanged.
		int __ret = WorkBenchClient.__unpackClearAllWorkBench(__node);
		process(__ret);
	}
}

/*
 * Forwards the return code decoded from a response node to the subclass's process; nothing else is
 * unpacked.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class SetCanceledBatchCallback implements ResponseHandler {
	protected abstract void process(int ret);

	public void __process(ResponseNode __node) {
		// The unpacker takes only the node, so its int result is the whole reply passed to
		// process.
		int __ret = WorkBenchClient.__unpackSetCanceledBatch(__node);
		process(__ret);
	}
}

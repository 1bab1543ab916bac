/*
 * Forwards the unpacked return code of a response node to the subclass's process; the reply has no
 * other fields.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class DelWorkBenchByBidCallback implements ResponseHandler {
	protected abstract void process(int ret);

	public void __process(ResponseNode __node) {
		// The value returned by the unpacker is handed to process unchanged.
		int __ret = WorkBenchClient.__unpackDelWorkBenchByBid(__node);
		process(__ret);
	}
}

/*
 * Decodes a long value named wid from a response node and hands it, with the return code, to the
 * subclass's process.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetWidByTypeIdCallback implements ResponseHandler {
	protected abstract void process(int ret, long wid);

	public void __process(ResponseNode __node) {
		// The unpacker writes into this holder; reading getValue before the unpack call would miss
		// the decoded value.
		LongHolder _wid = new LongHolder();
		int __ret = WorkBenchClient.__unpackGetWidByTypeId(__node, _wid);
		process(__ret, _wid.getValue());
	}
}

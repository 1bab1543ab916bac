/*
 * Decodes a response node with the static unpacker and hands the subclass the return code together
 * with the unpacked id.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class CreatePersonalRemindCallback implements ResponseHandler {
	protected abstract void process(int ret, long id);

	public void __process(ResponseNode __node) {
		// The holder is created empty here, filled by the unpacker, and read once the unpacker
		// returns.
		LongHolder _id = new LongHolder();
		int __ret = WorkBenchClient.__unpackCreatePersonalRemind(__node, _id);
		process(__ret, _id.getValue());
	}
}

/*
 * Unpacks a response node into a return code and an id, then calls the subclass's process with
 * both.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class EditPersonalRemindCallback implements ResponseHandler {
	protected abstract void process(int ret, long id);

	public void __process(ResponseNode __node) {
		// The unpacker fills this holder in place, so getValue is called only after
		// __unpackEditPersonalRemind has returned.
		LongHolder _id = new LongHolder();
		int __ret = WorkBenchClient.__unpackEditPersonalRemind(__node, _id);
		process(__ret, _id.getValue());
	}
}

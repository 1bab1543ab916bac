/*
 * Unpacks a single BenchTypeId from a response node and calls the subclass's process with the
 * return code and that object.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.BenchTypeId;

public abstract class GetTypeIdByWidCallback implements ResponseHandler {
	protected abstract void process(int ret, BenchTypeId benchType);

	public void __process(ResponseNode __node) {
		// The object is created before unpacking because the unpacker fills its fields in place; a
		// new one is built for each response.
		BenchTypeId _benchType = new BenchTypeId();
		int __ret = WorkBenchClient.__unpackGetTypeIdByWid(__node, _benchType);
		process(__ret, _benchType);
	}
}

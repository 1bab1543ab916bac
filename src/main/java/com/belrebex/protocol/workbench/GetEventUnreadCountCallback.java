/*
 * Decodes BenchTypeId entries from a response node into a list and forwards it, with the
 * unpacker's return code, to process.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.BenchTypeId;

import java.util.ArrayList;

public abstract class GetEventUnreadCountCallback implements ResponseHandler {
	protected abstract void process(int ret, ArrayList<BenchTypeId> list);

	public void __process(ResponseNode __node) {
		// The unpacker receives this empty list and fills it; process then gets the same object.
		ArrayList<BenchTypeId> _list = new ArrayList<BenchTypeId>();
		int __ret = WorkBenchClient.__unpackGetEventUnreadCount(__node, _list);
		process(__ret, _list);
	}
}

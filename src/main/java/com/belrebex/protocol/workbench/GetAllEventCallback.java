/*
 * Collects the decoded BenchTypeId entries into a new list and passes it, with the unpacker's
 * return code, to the subclass's process.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.BenchTypeId;

import java.util.ArrayList;

public abstract class GetAllEventCallback implements ResponseHandler {
	protected abstract void process(int ret, ArrayList<BenchTypeId> bechList);

	public void __process(ResponseNode __node) {
		// A new list is built for each response, so every process call gets a list not shared with
		// earlier responses.
		ArrayList<BenchTypeId> _bechList = new ArrayList<BenchTypeId>();
		int __ret = WorkBenchClient.__unpackGetAllEvent(__node, _bechList);
		process(__ret, _bechList);
	}
}

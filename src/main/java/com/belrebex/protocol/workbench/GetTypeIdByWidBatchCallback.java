/*
 * Decodes a response node into a map of BenchTypeId values keyed by Long and passes it, with the
 * return code, to the subclass's process.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.BenchTypeId;

import java.util.TreeMap;

public abstract class GetTypeIdByWidBatchCallback implements ResponseHandler {
	protected abstract void process(int ret, TreeMap<Long, BenchTypeId> mapList);

	public void __process(ResponseNode __node) {
		// A TreeMap is used, so process sees the entries in ascending key order; it starts empty
		// and the unpacker fills it.
		TreeMap<Long, BenchTypeId> _mapList = new TreeMap<Long, BenchTypeId>();
		int __ret = WorkBenchClient.__unpackGetTypeIdByWidBatch(__node,
				_mapList);
		process(__ret, _mapList);
	}
}

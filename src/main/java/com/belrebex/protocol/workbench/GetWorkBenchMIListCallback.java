/*
 * Decodes a response node into a Long-keyed map of WorkBenchDetail lists plus two long values,
 * remindVersion and scheduleVersion, and passes them with the return code to the subclass's
 * process.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetWorkBenchMIListCallback implements ResponseHandler {
	protected abstract void process(int ret,
			TreeMap<Long, ArrayList<WorkBenchDetail>> list,
			long remindVersion, long scheduleVersion);

	public void __process(ResponseNode __node) {
		TreeMap<Long, ArrayList<WorkBenchDetail>> _list = new TreeMap<Long, ArrayList<WorkBenchDetail>>();
		// The two longs come back through holders because the unpacker returns only the int code;
		// both are read after unpacking.
		LongHolder _remindVersion = new LongHolder();
		LongHolder _scheduleVersion = new LongHolder();
		// Both holders are LongHolder, so swapping them in this call would go unnoticed by the
		// compiler.
		int __ret = WorkBenchClient.__unpackGetWorkBenchMIList(__node, _list,
				_remindVersion, _scheduleVersion);
		process(__ret, _list, _remindVersion.getValue(),
				_scheduleVersion.getValue());
	}
}

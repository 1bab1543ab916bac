/*
 * Unpacks a response node into two results, a Long-keyed TreeMap of WorkBenchDetail lists and a
 * flat WorkBenchDetail list, and passes both with the return code to the subclass's process.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetWorkBenchListByTypeCallback implements
		ResponseHandler {
	protected abstract void process(int ret,
			TreeMap<Long, ArrayList<WorkBenchDetail>> mlist,
			ArrayList<WorkBenchDetail> normalList);

	public void __process(ResponseNode __node) {
		// The map and the list are both filled in place by the unpacker; the map keeps its keys in
		// ascending order.
		TreeMap<Long, ArrayList<WorkBenchDetail>> _mlist = new TreeMap<Long, ArrayList<WorkBenchDetail>>();
		ArrayList<WorkBenchDetail> _normalList = new ArrayList<WorkBenchDetail>();
		// The argument order must follow the unpacker's parameter order, since both out-parameters
		// are positional.
		int __ret = WorkBenchClient.__unpackGetWorkBenchListByType(__node,
				_mlist, _normalList);
		process(__ret, _mlist, _normalList);
	}
}

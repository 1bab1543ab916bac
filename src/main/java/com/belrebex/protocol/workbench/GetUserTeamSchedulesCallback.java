/*
 * Unpacks a response node into a TreeMap from Long keys to lists of WorkBenchDetail and passes it,
 * with the return code, to the subclass's process.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetUserTeamSchedulesCallback implements ResponseHandler {
	protected abstract void process(int ret,
			TreeMap<Long, ArrayList<WorkBenchDetail>> map);

	public void __process(ResponseNode __node) {
		// Only the outer map is created here, so the inner lists come from the unpacker; entries
		// iterate in ascending key order.
		TreeMap<Long, ArrayList<WorkBenchDetail>> _map = new TreeMap<Long, ArrayList<WorkBenchDetail>>();
		int __ret = WorkBenchClient.__unpackGetUserTeamSchedules(__node, _map);
		process(__ret, _map);
	}
}

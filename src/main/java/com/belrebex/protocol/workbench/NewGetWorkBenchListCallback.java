/*
 * Decodes a response node into a Long-keyed map of WorkBenchDetail lists, a WorkBenchDetail list
 * and a ContentDetail list, and calls the subclass's process with them and the return code.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.ContentDetail;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class NewGetWorkBenchListCallback implements ResponseHandler {
	protected abstract void process(int ret,
			TreeMap<Long, ArrayList<WorkBenchDetail>> mlist,
			ArrayList<WorkBenchDetail> schedulelist,
			ArrayList<ContentDetail> workBenchRelationList);

	public void __process(ResponseNode __node) {
		// Each container is new for this response, so the lists handed to process are not shared
		// with any other call.
		TreeMap<Long, ArrayList<WorkBenchDetail>> _mlist = new TreeMap<Long, ArrayList<WorkBenchDetail>>();
		ArrayList<WorkBenchDetail> _schedulelist = new ArrayList<WorkBenchDetail>();
		ArrayList<ContentDetail> _workBenchRelationList = new ArrayList<ContentDetail>();
		// The unpacker fills the three containers in the order passed here, and process receives
		// them in that same order.
		int __ret = WorkBenchClient.__unpackNewGetWorkBenchList(__node, _mlist,
				_schedulelist, _workBenchRelationList);
		process(__ret, _mlist, _schedulelist, _workBenchRelationList);
	}
}

/*
 * Unpacks a response node into a Long-keyed map of WorkBenchDetail lists and two ContentDetail
 * lists, and hands all three with the return code to the subclass's process; unlike the fuller
 * list callback, it decodes no Version map.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.ContentDetail;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetWorkBenchListNoVersionCallback implements
		ResponseHandler {
	protected abstract void process(int ret,
			TreeMap<Long, ArrayList<WorkBenchDetail>> mlist,
			ArrayList<ContentDetail> normalList,
			ArrayList<ContentDetail> workBenchRelationList);

	public void __process(ResponseNode __node) {
		TreeMap<Long, ArrayList<WorkBenchDetail>> _mlist = new TreeMap<Long, ArrayList<WorkBenchDetail>>();
		// Both ContentDetail lists have the same type, so only their position in the unpack call
		// tells them apart.
		ArrayList<ContentDetail> _normalList = new ArrayList<ContentDetail>();
		ArrayList<ContentDetail> _workBenchRelationList = new ArrayList<ContentDetail>();
		// The unpacker fills the three containers in place; process receives the same objects
		// afterwards.
		int __ret = WorkBenchClient.__unpackGetWorkBenchListNoVersion(__node,
				_mlist, _normalList, _workBenchRelationList);
		process(__ret, _mlist, _normalList, _workBenchRelationList);
	}
}

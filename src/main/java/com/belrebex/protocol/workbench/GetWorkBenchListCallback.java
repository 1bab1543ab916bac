/*
 * Decodes a response node into four containers, namely a Long-keyed map of WorkBenchDetail lists,
 * a ContentDetail list, a Long-keyed Version map and a second ContentDetail list, then calls the
 * subclass's process with them and the return code.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.ContentDetail;
import com.belrebex.protocol.remindstruct.Version;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetWorkBenchListCallback implements ResponseHandler {
	protected abstract void process(int ret,
			TreeMap<Long, ArrayList<WorkBenchDetail>> mlist,
			ArrayList<ContentDetail> normalList,
			TreeMap<Long, Version> versionMap,
			ArrayList<ContentDetail> workBenchRelationList);

	public void __process(ResponseNode __node) {
		// Each container is created empty for this response; the unpacker fills all of them in
		// place before process runs.
		TreeMap<Long, ArrayList<WorkBenchDetail>> _mlist = new TreeMap<Long, ArrayList<WorkBenchDetail>>();
		ArrayList<ContentDetail> _normalList = new ArrayList<ContentDetail>();
		TreeMap<Long, Version> _versionMap = new TreeMap<Long, Version>();
		ArrayList<ContentDetail> _workBenchRelationList = new ArrayList<ContentDetail>();
		// The two ContentDetail lists share a type, so swapping _normalList and
		// _workBenchRelationList here would still compile but would hand process the wrong data.
		int __ret = WorkBenchClient.__unpackGetWorkBenchList(__node, _mlist,
				_normalList, _versionMap, _workBenchRelationList);
		// Arguments reach process in the same order the unpacker filled them.
		process(__ret, _mlist, _normalList, _versionMap, _workBenchRelationList);
	}
}

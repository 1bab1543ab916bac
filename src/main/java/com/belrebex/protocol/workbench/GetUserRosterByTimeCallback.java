/*
 * Decodes a response node into a TreeMap of UserRosterInfo keyed by Long and delivers it with the
 * return code to the subclass's process.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.UserRosterInfo;

import java.util.TreeMap;

public abstract class GetUserRosterByTimeCallback implements ResponseHandler {
	protected abstract void process(int ret,
			TreeMap<Long, UserRosterInfo> detailList);

	public void __process(ResponseNode __node) {
		// Being a TreeMap, the map hands its entries to process in ascending Long key order; it is
		// new for each response.
		TreeMap<Long, UserRosterInfo> _detailList = new TreeMap<Long, UserRosterInfo>();
		int __ret = WorkBenchClient.__unpackGetUserRosterByTime(__node,
				_detailList);
		process(__ret, _detailList);
	}
}

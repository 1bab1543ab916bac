/*
 * Decodes a response node into a ContentDetail list and a map from Long keys to OtherScheduleInfo,
 * then gives both, with the return code, to the subclass's process.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.ContentDetail;
import com.belrebex.protocol.remindstruct.OtherScheduleInfo;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetScheduleByRangeCallback implements ResponseHandler {
	protected abstract void process(int ret,
			ArrayList<ContentDetail> scheduleList,
			TreeMap<Long, OtherScheduleInfo> mapSchedule);

	public void __process(ResponseNode __node) {
		ArrayList<ContentDetail> _scheduleList = new ArrayList<ContentDetail>();
		// As a TreeMap, the map keeps its entries sorted by Long key, so process iterates them in
		// ascending key order.
		TreeMap<Long, OtherScheduleInfo> _mapSchedule = new TreeMap<Long, OtherScheduleInfo>();
		// The unpacker fills the list and the map in place; the order of arguments has to match
		// its parameter order.
		int __ret = WorkBenchClient.__unpackGetScheduleByRange(__node,
				_scheduleList, _mapSchedule);
		process(__ret, _scheduleList, _mapSchedule);
	}
}

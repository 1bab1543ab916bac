/*
 * Decodes a GetScheduleSharedetails response via ScheduleShareSrvClient. That call returns an int
 * result and fills a new, empty TreeMap keyed by Long. The result and the map go to the subclass's
 * process method.
 */
package com.belrebex.protocol.schedulesharesrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class GetScheduleSharedetailsCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode node) {
		TreeMap<Long, ScheduleShareInfo> infos = new TreeMap<>();

		 int __result = ScheduleShareSrvClient.__unpackGetScheduleSharedetails(node, infos);
		process(__result, infos);
	}

	protected abstract void process(int result, TreeMap<Long,ScheduleShareInfo> infos);
}

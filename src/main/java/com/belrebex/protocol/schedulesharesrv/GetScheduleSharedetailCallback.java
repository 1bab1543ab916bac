/*
 * Decodes a GetScheduleSharedetail response via ScheduleShareSrvClient into an int result and a
 * freshly constructed ScheduleShareInfo that it fills, then passes both to the subclass's process
 * method.
 */
package com.belrebex.protocol.schedulesharesrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetScheduleSharedetailCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode node) {
		ScheduleShareInfo info = new ScheduleShareInfo();

		 int __result = ScheduleShareSrvClient.__unpackGetScheduleSharedetail(node, info);
		process(__result, info);
	}

	protected abstract void process(int result, ScheduleShareInfo info);
}

/*
 * Turns a DelScheduleShares response node into an int result via ScheduleShareSrvClient, then
 * forwards that result to the subclass's abstract process method.
 */
package com.belrebex.protocol.schedulesharesrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class DelScheduleSharesCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode node) {
		 int __result = ScheduleShareSrvClient.__unpackDelScheduleShares(node);
		process(__result);
	}

	protected abstract void process(int result);
}

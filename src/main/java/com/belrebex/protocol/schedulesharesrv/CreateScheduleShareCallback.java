/*
 * Decodes a CreateScheduleShare response via ScheduleShareSrvClient. That call returns an int
 * result and fills a fresh LongHolder with shareid. Both go to the subclass's process method, the
 * id unwrapped to a plain long.
 */
package com.belrebex.protocol.schedulesharesrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class CreateScheduleShareCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode node) {
		LongHolder shareid = new LongHolder();

		 int __result = ScheduleShareSrvClient.__unpackCreateScheduleShare(node, shareid);
		process(__result, shareid.getValue());
	}

	protected abstract void process(int result, long shareid);
}

/*
 * Turns a reset response into a Homepage. __process unpacks the node into a fresh Homepage, then
 * hands the returned code and that object to the subclass's process.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ResetDashboardCallback implements ResponseHandler{
	protected abstract void process(int __result, Homepage respData);
	@Override
	public void __process(ResponseNode node) {
		Homepage respData = new Homepage();
		int result = HomepageServiceClient.__unpackResetDashboard(node, respData);
		process(result, respData);
	}
}

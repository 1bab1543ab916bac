/*
 * Unpacks a save response into a fresh Homepage, then passes the returned code and that object to
 * the subclass's process.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class SaveDashboardCallback implements ResponseHandler{
	protected abstract void process(int __result, Homepage respData);
	@Override
	public void __process(ResponseNode node) {
		Homepage respData = new Homepage();
		int result = HomepageServiceClient.__unpackSaveDashboard(node, respData);
		process(result, respData);
	}
}

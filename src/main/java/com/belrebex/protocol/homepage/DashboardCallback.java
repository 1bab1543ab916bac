/*
 * Decodes a dashboard response by letting the client's unpack routine fill a new Homepage, then
 * hands the returned status and that object to the subclass.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class DashboardCallback implements ResponseHandler {

	@Override
	public void __process(ResponseNode _rn) {
		Homepage _result = new Homepage();
		process(HomepageServiceClient.__unpackDashboard(_rn, _result), _result);
	}
	/**
	 * @param status 返回码
	 * @param homepageVo 首页信息
	 */
	protected abstract void process(int status, Homepage homepageVo);
}

/*
 * Decodes a raw response node with the V1 click-data-card unpack routine and passes the resulting
 * status code to the subclass's process method.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ClickDataCardV1Callback implements ResponseHandler {

	@Override
	public void __process(ResponseNode _rn) {
		process(HomepageServiceClient.__unpackClickDataCardV1(_rn));
	}
	/**
	 * @param status 返回码
	 */
	protected abstract void process(int status);
}

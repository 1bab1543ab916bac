/*
 * Decodes a raw response node with the client's click-data-card unpack routine and hands the
 * resulting status code to the subclass's process method.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ClickDataCardCallback implements ResponseHandler {

	@Override
	public void __process(ResponseNode _rn) {
		process(HomepageServiceClient.__unpackClickDataCard(_rn));
	}
	/**
	 * @param status 返回码
	 */
	protected abstract void process(int status);
}

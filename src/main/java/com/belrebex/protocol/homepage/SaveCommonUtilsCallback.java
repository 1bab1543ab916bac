/*
 * Unpacks a save response and hands only the resulting int code to the subclass's process; no data
 * object is passed on.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class SaveCommonUtilsCallback implements ResponseHandler{
	protected abstract void process(int __result);
	@Override
	public void __process(ResponseNode node) {
		int result = HomepageServiceClient.__unpackSaveCommonUtils(node);
		process(result);
	}
}

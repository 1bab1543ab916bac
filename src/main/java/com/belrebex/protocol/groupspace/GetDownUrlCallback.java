/*
 * Decodes a GetDownUrl response into an int return value and a String read from a StringHolder,
 * then hands both to process.
 */
package com.belrebex.protocol.groupspace;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetDownUrlCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode response) {
	   // The holder serves as the out-parameter for the unpack call and is read only once that
	   // call returns.
	   StringHolder downLoadUrl = new StringHolder();
	   int _returnValue = GroupSpaceClient.__unpackGetDownUrl(response, downLoadUrl);
	   process(_returnValue, downLoadUrl.getValue());
	}
	/**
	 * Subclasses get the plain String, not the holder.
	 */
	protected abstract void process(int _returnValue, String downLoadUrl);
}

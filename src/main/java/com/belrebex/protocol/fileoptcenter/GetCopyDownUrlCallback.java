/*
 * Unpacks a reply node through FileOptCenterClient.__unpackGetCopyDownUrl into a StringHolder and
 * hands the returned int and the string to process.
 */
package com.belrebex.protocol.fileoptcenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetCopyDownUrlCallback implements ResponseHandler {
	public void __process(ResponseNode response) { 
		StringHolder v__0 = new StringHolder();
		// Java evaluates arguments left to right, so getValue runs only after the unpack call has
		// filled the holder.
		process(FileOptCenterClient.__unpackGetCopyDownUrl(response, v__0), v__0.getValue());
	}
	protected abstract void process(int response, String value_0);
}

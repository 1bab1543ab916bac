/*
 * Unpacks a reply node through FileOptCenterClient.__unpackReadyUpload into one BooleanHolder and
 * three StringHolders, then passes the returned int and the four values to the subclass's process.
 */
package com.belrebex.protocol.fileoptcenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ReadyUploadCallback implements ResponseHandler {
	public void __process(ResponseNode response) { 
		BooleanHolder v__0 = new BooleanHolder();
		StringHolder v__1 = new StringHolder();
		StringHolder v__2 = new StringHolder();
		StringHolder v__3 = new StringHolder();
		// The holders go to the unpack call in the same order as process takes their values; since
		// Java evaluates arguments left to right, every getValue runs after unpacking has filled
		// its holder.
		process(FileOptCenterClient.__unpackReadyUpload(response, v__0, v__1, v__2, v__3), v__0.getValue(), v__1.getValue(), v__2.getValue(), v__3.getValue());
	}
	protected abstract void process(int response, boolean value_0, String value_1, String value_2, String value_3);
}

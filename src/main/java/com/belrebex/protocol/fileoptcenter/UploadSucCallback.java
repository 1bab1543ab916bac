/*
 * Unpacks a reply node through FileOptCenterClient.__unpackUploadSuc into two StringHolders, then
 * passes the returned int and both strings to the subclass's process.
 */
package com.belrebex.protocol.fileoptcenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class UploadSucCallback implements ResponseHandler {
	public void __process(ResponseNode response) { 
		StringHolder v__0 = new StringHolder();
		StringHolder v__1 = new StringHolder();
		// Holder order matches process's parameter order, and left-to-right evaluation means both
		// getValue calls run after unpacking.
		process(FileOptCenterClient.__unpackUploadSuc(response, v__0, v__1), v__0.getValue(), v__1.getValue());
	}
	protected abstract void process(int response, String value_0, String value_1);
}

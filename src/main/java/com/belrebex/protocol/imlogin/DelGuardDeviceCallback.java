/*
 * Hands the response to IMLoginClient.__unpackDelGuardDevice and passes only the returned code to
 * process; no value comes back.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class DelGuardDeviceCallback implements ResponseHandler{
@Override
public void __process(ResponseNode responseNode) {
	
	int __ret;
	
		__ret = IMLoginClient.__unpackDelGuardDevice(responseNode);
		
		process(__ret );
}
protected abstract void process(int ret );
}

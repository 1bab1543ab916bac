/*
 * Passes the code from PublicEmailBackSrvClient.__unpackDelValue to the subclass's process, since
 * a delValue reply carries nothing else.
 */
package com.belrebex.protocol.publicemail;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class DelValueCallback implements ResponseHandler {
	protected abstract void process(int return_value);

	@Override
	public void __process(ResponseNode rn) {        
		int r = PublicEmailBackSrvClient.__unpackDelValue(rn);
		process(r);
	}
}

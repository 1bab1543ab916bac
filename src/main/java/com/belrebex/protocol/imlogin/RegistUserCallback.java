/*
 * Turns a response into a call to process with the integer result code that
 * IMLoginClient.__unpackRegistUser returns for it.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class RegistUserCallback implements ResponseHandler {

	@Override
	public void __process(ResponseNode __response) {
		process(IMLoginClient.__unpackRegistUser(__response));
	}

	protected abstract void process(int rc);
}

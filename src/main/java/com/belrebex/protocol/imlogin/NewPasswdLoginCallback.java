/*
 * Creates an empty LoginStruct and hands it with the response to
 * IMLoginClient.__unpackNewPasswdLogin. It then calls process with the returned code and that same
 * struct.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class NewPasswdLoginCallback implements ResponseHandler {

	@Override
	public void __process(ResponseNode __response) {
		LoginStruct resp = new LoginStruct();
		process(IMLoginClient.__unpackNewPasswdLogin(__response, resp),resp);
	}

	protected abstract void process(int rc,LoginStruct resp);
}

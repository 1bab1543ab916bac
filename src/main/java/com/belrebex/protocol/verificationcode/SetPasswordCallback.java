/*
 * Decodes a raw response with VerificationCodeClient.__unpackSetPassword into a single return code
 * and passes it to the subclass's process.
 */
package com.belrebex.protocol.verificationcode;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
* async SetPassword
*/
public abstract class SetPasswordCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode __response){
		int __ret__=VerificationCodeClient.__unpackSetPassword(__response);
		process(__ret__);
	}

	protected abstract void process(int retcode);
}

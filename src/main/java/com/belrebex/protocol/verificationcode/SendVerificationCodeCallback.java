/*
 * Decodes a raw response with VerificationCodeClient.__unpackSendVerificationCode into a single
 * return code and passes it to the subclass's process.
 */
package com.belrebex.protocol.verificationcode;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
* async SendVerificationCode
*/
public abstract class SendVerificationCodeCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode __response){
		int __ret__=VerificationCodeClient.__unpackSendVerificationCode(__response);
		process(__ret__);
	}

	protected abstract void process(int retcode);
}

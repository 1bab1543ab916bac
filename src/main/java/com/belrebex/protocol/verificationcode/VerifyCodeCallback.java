/*
 * Adapts a raw verify-code response to a typed call: subclasses implement process and receive the
 * decoded result code plus the password-only flag.
 */
package com.belrebex.protocol.verificationcode;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class VerifyCodeCallback implements ResponseHandler {

	/**
	 * 
	 * @param result int
	 * @param isOnly boolean  校验通过后，是否只有密码，无手机号
	 */
	protected abstract void process(int result,boolean isOnly);


	@Override
	public void __process(ResponseNode __response) {
		// Out-parameter: the unpack call writes the flag here and returns the result code.
		BooleanHolder isOnlyPwd = new BooleanHolder();
		int result=VerificationCodeClient.__unpackVerifyCode(__response,isOnlyPwd);
		process(result,isOnlyPwd.getValue());
	}

}

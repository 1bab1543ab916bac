/*
 * Adapts a raw verify-password response to a typed call: subclasses implement process and receive
 * the result code, password lifetime, modulus length and password-only flag.
 */
package com.belrebex.protocol.verificationcode;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class VerifyPasswordCallback implements ResponseHandler {

	/**
	 * 
	 * @param result int
	 * @param passwordLife int  密码有效时间
	 * @param modulusLength int  modulus长度
	 * @param isOnly boolean 校验通过后，是否只有密码，无手机号
	 */
	protected abstract void process(int result,int passwordLife, int modulusLength, boolean isOnly);


	@Override
	public void __process(ResponseNode __response) {
		// These three holders are out-parameters that __unpackVerifyPassword fills; their values
		// are read only after it returns, in the order process declares them.
		IntHolder passwordLife = new IntHolder();
		IntHolder modulusLength = new IntHolder();
		BooleanHolder isOnlyPwd = new BooleanHolder();
		int result=VerificationCodeClient.__unpackVerifyPassword(__response,passwordLife,modulusLength,isOnlyPwd);
		process(result,passwordLife.getValue(),modulusLength.getValue(),isOnlyPwd.getValue());
	}

}

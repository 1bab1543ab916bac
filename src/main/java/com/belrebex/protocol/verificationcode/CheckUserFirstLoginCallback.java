/*
 * Decodes a raw response through VerificationCodeClient into a return code and an isFirst flag,
 * then passes both to the subclass's process.
 */
package com.belrebex.protocol.verificationcode;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
* async CheckUserFirstLogin
*/
public abstract class CheckUserFirstLoginCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode __response){
		// The holder is an out-parameter of __unpackCheckUserFirstLogin, so getValue is read only
		// after that call returns.
		BooleanHolder __p_isFirst=new BooleanHolder();
		int __ret__=VerificationCodeClient.__unpackCheckUserFirstLogin(__response,__p_isFirst);
		process(__ret__,__p_isFirst.getValue());
	}

	protected abstract void process(int retcode,boolean isFirst);
}

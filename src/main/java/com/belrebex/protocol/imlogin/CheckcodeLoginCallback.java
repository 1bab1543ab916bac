/*
 * Turns a checkcode-login response into a call to process. IMLoginClient.__unpackCheckcodeLogin is
 * given the response and a new LoginStruct, and process gets the returned code and that same
 * object.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class CheckcodeLoginCallback implements ResponseHandler{
@Override
public void __process(ResponseNode responseNode) {
	
	int __ret;
	LoginStruct loginStruct = new LoginStruct();
	
		__ret = IMLoginClient.__unpackCheckcodeLogin(responseNode, loginStruct);
		
		process(__ret, loginStruct );
}
protected abstract void process(int ret , LoginStruct loginStruct );
}

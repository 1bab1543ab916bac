/*
 * Turns a user-name response into a call to process. IMLoginClient.__unpackGetUserName gets a new
 * UserProfile, and process receives the returned code and that same object.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetUserNameCallback implements ResponseHandler{
@Override
public void __process(ResponseNode responseNode) {
	
	int __ret;
	UserProfile profool = new UserProfile();
	
		__ret = IMLoginClient.__unpackGetUserName(responseNode, profool);
		
		process(__ret, profool );
}
protected abstract void process(int ret , UserProfile profool );
}

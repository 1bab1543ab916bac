/*
 * Turns an add-new-user response into a call to process. IMLoginClient.__unpackAddNewUser is given
 * the response and a fresh StringHolder and returns a code, and process gets that code and the
 * holder's value.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class AddNewUserCallback implements ResponseHandler{
@Override
public void __process(ResponseNode responseNode) {
	
	int __ret;
	StringHolder orgId = new StringHolder();
	
		__ret = IMLoginClient.__unpackAddNewUser(responseNode, orgId);
		
		process(__ret, orgId.getValue() );
}
protected abstract void process(int ret , String orgId );
}

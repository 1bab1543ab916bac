/*
 * Turns a business-token response into a call to process. IMLoginClient.__unpackGetBusinessToken
 * gets the response and a fresh StringHolder, and process receives its returned code and the
 * holder's value.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetBusinessTokenCallback implements ResponseHandler{
@Override
public void __process(ResponseNode responseNode) {
	
	int __ret;
	StringHolder businessToken = new StringHolder();
	
		__ret = IMLoginClient.__unpackGetBusinessToken(responseNode, businessToken);
		
		process(__ret, businessToken.getValue() );
}
protected abstract void process(int ret , String businessToken );
}

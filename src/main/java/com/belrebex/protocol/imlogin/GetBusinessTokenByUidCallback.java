/*
 * Turns a business-token-by-uid response into a call to process.
 * IMLoginClient.__unpackGetBusinessTokenByUid gets the response and a fresh StringHolder, and
 * process receives its returned code and the holder's value.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetBusinessTokenByUidCallback implements ResponseHandler{
@Override
public void __process(ResponseNode responseNode) {
	
	int __ret;
	StringHolder businessToken = new StringHolder();
	
		__ret = IMLoginClient.__unpackGetBusinessTokenByUid(responseNode, businessToken);
		
		process(__ret, businessToken.getValue() );
}
protected abstract void process(int ret , String businessToken );
}

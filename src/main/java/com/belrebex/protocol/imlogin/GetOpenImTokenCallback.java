/*
 * Turns an open-IM-token response into a call to process. IMLoginClient.__unpackGetOpenImToken
 * gets the response and a fresh StringHolder, and process receives its returned code and the
 * holder's value.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetOpenImTokenCallback implements ResponseHandler{
@Override
public void __process(ResponseNode responseNode) {
	
	int __ret;
	StringHolder imToken = new StringHolder();
	
		__ret = IMLoginClient.__unpackGetOpenImToken(responseNode, imToken);
		
		process(__ret, imToken.getValue() );
}
protected abstract void process(int ret , String imToken );
}

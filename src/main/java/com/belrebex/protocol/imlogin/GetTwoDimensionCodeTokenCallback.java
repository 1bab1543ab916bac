/*
 * Turns a two-dimension-code token response into a call to process.
 * IMLoginClient.__unpackGetTwoDimensionCodeToken gets a fresh StringHolder, and process receives
 * its returned code and the holder's value.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetTwoDimensionCodeTokenCallback implements ResponseHandler{
@Override
public void __process(ResponseNode responseNode) {
	
	int __ret;
	StringHolder checkCodeToken = new StringHolder();
	
		__ret = IMLoginClient.__unpackGetTwoDimensionCodeToken(responseNode, checkCodeToken);
		
		process(__ret, checkCodeToken.getValue() );
}
protected abstract void process(int ret , String checkCodeToken );
}

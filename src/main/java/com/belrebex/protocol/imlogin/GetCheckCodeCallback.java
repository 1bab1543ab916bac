/*
 * Turns a check-code response into a call to process. IMLoginClient.__unpackGetCheckCode gets the
 * response and a fresh StringHolder, and process receives its returned code and the holder's
 * value.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetCheckCodeCallback implements ResponseHandler{
@Override
public void __process(ResponseNode responseNode) {
	
	int __ret;
	StringHolder value = new StringHolder();
	
		__ret = IMLoginClient.__unpackGetCheckCode(responseNode, value);
		
		process(__ret, value.getValue() );
}
protected abstract void process(int ret , String value );
}

/*
 * Turns a response into a result code and error text: __process calls
 * orgAnnouClient.__unpackSaveAnnou and reads errMsg only after that call returns, because Java
 * evaluates arguments left to right.
 */
package com.belrebex.protocol.organnou;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class SaveAnnouCallback implements ResponseHandler{
	@Override
	public void __process(ResponseNode response)
	{
		StringHolder errMsg = new StringHolder();
		this.process(orgAnnouClient.__unpackSaveAnnou(response,errMsg),errMsg.getValue());
	}

	protected abstract void process(int ret,String errMsg);
	
}

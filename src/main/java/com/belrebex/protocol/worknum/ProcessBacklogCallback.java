/*
 * Collects an error message into a StringHolder through WorkNumClient.__unpackProcessBacklog, then
 * hands the returned result code and the holder's string to the subclass's process method.
 */
package com.belrebex.protocol.worknum;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ProcessBacklogCallback implements ResponseHandler
{

	@Override
	public void __process(ResponseNode __node)
	{
		StringHolder errMsg = new StringHolder("");
		int result = WorkNumClient.__unpackProcessBacklog(__node, errMsg);
		process(result,  errMsg.getValue());
	}

	protected abstract void process(int result,  String errMsg);
}

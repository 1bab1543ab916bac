/*
 * Reads the response into an IntHolder through WorkNumClient.__unpackGetNum, then hands the
 * returned result code and the holder's int value to the subclass's process method.
 */
package com.belrebex.protocol.worknum;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetNumCallback implements ResponseHandler
{

	@Override
	public void __process(ResponseNode __node)
	{
		IntHolder resp = new IntHolder();
		int result = WorkNumClient.__unpackGetNum(__node, resp);
		process(result,  resp.getValue());
	}

	protected abstract void process(int result,  int resp);
}

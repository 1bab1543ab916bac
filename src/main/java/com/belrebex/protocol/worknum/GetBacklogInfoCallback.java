/*
 * Fills a new list through WorkNumClient.__unpackGetBacklogInfo from the response node, then hands
 * the returned result code and that list to the subclass's process method.
 */
package com.belrebex.protocol.worknum;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetBacklogInfoCallback implements ResponseHandler
{

	@Override
	public void __process(ResponseNode __node)
	{
		ArrayList<BacklogInfo> resp = new ArrayList<BacklogInfo>();
		int result = WorkNumClient.__unpackGetBacklogInfo(__node, resp);
		process(result,  resp);
	}

	protected abstract void process(int result,  ArrayList<BacklogInfo> resp);
}

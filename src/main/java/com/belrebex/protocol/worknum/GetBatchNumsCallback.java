/*
 * Fills a new TreeMap through WorkNumClient.__unpackGetBatchNums from the response node, then
 * hands the returned result code and that map to the subclass's process method.
 */
package com.belrebex.protocol.worknum;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class GetBatchNumsCallback implements ResponseHandler
{

	@Override
	public void __process(ResponseNode __node)
	{
		TreeMap<Long, Integer> resp = new TreeMap<Long, Integer>();
		int result = WorkNumClient.__unpackGetBatchNums(__node, resp);
		process(result,  resp);
	}

	protected abstract void process(int result,  TreeMap<Long, Integer> resp);
}

/*
 * Fills a new TreeMap of WorkNumText values through WorkNumClient.__unpackGetNumTexts from the
 * response node, then hands the returned result code and that map to the subclass's process
 * method.
 */
package com.belrebex.protocol.worknum;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class GetNumTextsCallback implements ResponseHandler
{

	@Override
	public void __process(ResponseNode __node)
	{
		TreeMap<Integer,  WorkNumText> resp = new TreeMap<Integer,  WorkNumText>();
		int result = WorkNumClient.__unpackGetNumTexts(__node, resp);
		process(result,  resp);
	}

	protected abstract void process(int result,  TreeMap<Integer,  WorkNumText> resp);
}

/*
 * __process hands an empty TreeMap of long keys to int values to EntSrvClient.__unpackCheckVersion
 * for filling from the response node, then passes the returned int result and the map to process.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class CheckVersionCallback implements ResponseHandler {

	@Override
	public void __process(ResponseNode node) {
		TreeMap<Long, Integer> _r_ = new TreeMap<Long, Integer>();
		int _result_ = EntSrvClient.__unpackCheckVersion(node, _r_);
		process(_result_, _r_);
	}

	protected abstract void process(int result, TreeMap<Long, Integer> r);

}

/*
 * Unpacks a getAllValue reply into a new TreeMap and passes the code and map to process. After a
 * decode failure, the map holds only the pairs read before it.
 */
package com.belrebex.protocol.publicemail;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class GetAllValueCallback implements ResponseHandler {
	protected abstract void process(int return_value, TreeMap<String, String> value);

	@Override
	public void __process(ResponseNode rn) {        
		TreeMap<String, String> p2 = new TreeMap<String, String>();
		int r = PublicEmailBackSrvClient.__unpackGetAllValue(rn, p2);
		process(r, p2);
	}
}

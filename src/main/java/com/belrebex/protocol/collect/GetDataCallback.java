/*
 * Decodes a response through CollectClient.__unpackGetData into a fresh list and BooleanHolder,
 * then passes the return code, the list and the flag to the subclass's process.
 */
package com.belrebex.protocol.collect;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetDataCallback implements ResponseHandler {

	protected abstract void process(int ret, ArrayList<CollectInfo> infoList, boolean isMore);

	@Override
	public void __process(ResponseNode response) {

		ArrayList<CollectInfo> infoList = new ArrayList<CollectInfo>();
		BooleanHolder isMore = new BooleanHolder();
		process(CollectClient.__unpackGetData(response, infoList, isMore), infoList, isMore.getValue());
	}

}

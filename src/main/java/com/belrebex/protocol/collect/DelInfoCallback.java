/*
 * Adapts a response to a single return code: __process decodes it with
 * CollectClient.__unpackDelInfo and hands the code to the subclass's process.
 */
package com.belrebex.protocol.collect;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class DelInfoCallback implements ResponseHandler {

	protected abstract void process(int ret);

	@Override
	public void __process(ResponseNode response) {

		process(CollectClient.__unpackDelInfo(response));
	}

}

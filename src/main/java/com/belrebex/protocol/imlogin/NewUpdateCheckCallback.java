/*
 * Creates an empty UpdateStruct and hands it with the response to
 * IMLoginClient.__unpackNewUpdateCheck. It then calls process with the returned code and that same
 * struct.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class NewUpdateCheckCallback implements ResponseHandler {

	@Override
	public void __process(ResponseNode __response) {
		UpdateStruct resp = new UpdateStruct();
		process(IMLoginClient.__unpackNewUpdateCheck(__response, resp),resp);
	}

	protected abstract void process(int rc,UpdateStruct resp);
}

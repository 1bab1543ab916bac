/*
 * Passes the int that FileOptCenterClient.__unpackUploadFail reads from a reply node straight to
 * the subclass's process, with no output holder.
 */
package com.belrebex.protocol.fileoptcenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class UploadFailCallback implements ResponseHandler {
	public void __process(ResponseNode response) { 
		process(FileOptCenterClient.__unpackUploadFail(response));
	}
	protected abstract void process(int response);
}

/*
 * Passes the int that FileOptCenterClient.__unpackCopyFilesGSpace2CDisk reads from a reply node
 * straight to the subclass's process, with no output holder.
 */
package com.belrebex.protocol.fileoptcenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class CopyFilesGSpace2CDiskCallback implements ResponseHandler {
	public void __process(ResponseNode response) { 
		process(FileOptCenterClient.__unpackCopyFilesGSpace2CDisk(response));
	}
	protected abstract void process(int response);
}

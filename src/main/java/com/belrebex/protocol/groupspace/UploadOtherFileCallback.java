/*
 * Decodes an UploadOtherFile response into an int return value and a long fileId read from a
 * LongHolder, then forwards both to process.
 */
package com.belrebex.protocol.groupspace;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class UploadOtherFileCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode response) {
	   // A new holder for each response stops an earlier fileId from being reported again.
	   LongHolder fileId = new LongHolder();
	   int _returnValue = GroupSpaceClient.__unpackUploadOtherFile(response, fileId);
	   process(_returnValue, fileId.getValue());
	}
	/**
	 * fileId comes through as a primitive long, never as a holder.
	 */
	protected abstract void process(int _returnValue, long fileId);
}

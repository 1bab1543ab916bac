/*
 * Unpacks a reply node through FileOptCenterClient.__unpackCopyFile2GSpace into a LongHolder and
 * hands the returned int and the long to process.
 */
package com.belrebex.protocol.fileoptcenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class CopyFile2GSpaceCallback implements ResponseHandler {
	public void __process(ResponseNode response) { 
		LongHolder v__0 = new LongHolder();
		// Java evaluates arguments left to right, so getValue runs only after the unpack call has
		// filled the holder.
		process(FileOptCenterClient.__unpackCopyFile2GSpace(response, v__0), v__0.getValue());
	}
	protected abstract void process(int response, long value_0);
}

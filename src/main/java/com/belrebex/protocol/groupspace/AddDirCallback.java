/*
 * Decodes an AddDir response through GroupSpaceClient into an int return value and a long dirId,
 * and hands both to process.
 */
package com.belrebex.protocol.groupspace;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class AddDirCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode response) {
	   // A fresh holder for each response lets the unpack call write dirId without disturbing any
	   // earlier result.
	   LongHolder dirId = new LongHolder();
	   int _returnValue = GroupSpaceClient.__unpackAddDir(response, dirId);
	   // The long is read only after unpacking, so process sees whatever the unpack call left in
	   // the holder.
	   process(_returnValue, dirId.getValue());
	}
	protected abstract void process(int _returnValue, long dirId);
}

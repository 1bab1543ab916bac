/*
 * Decodes a MoveData response via GroupSpaceClient into one int and calls the subclass's process
 * with it.
 */
package com.belrebex.protocol.groupspace;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class MoveDataCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode response) {
	   int _returnValue = GroupSpaceClient.__unpackMoveData(response);
	   process(_returnValue);
	}
	/**
	 * Only the return value is decoded for a move, with no out-parameters.
	 */
	protected abstract void process(int _returnValue);
}

/*
 * Decodes a ModifyFileName response through GroupSpaceClient into a single int and hands it to
 * process.
 */
package com.belrebex.protocol.groupspace;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ModifyFileNameCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode response) {
	   int _returnValue = GroupSpaceClient.__unpackModifyFileName(response);
	   process(_returnValue);
	}
	/**
	 * Subclasses react to the file rename using only the int they are given.
	 */
	protected abstract void process(int _returnValue);
}

/*
 * Decodes an UploadEnd response through GroupSpaceClient into an int return value and a String
 * url, and passes both to process.
 */
package com.belrebex.protocol.groupspace;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class UploadEndCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode response) {
	   // The unpack call writes into this holder; the String is read back only afterwards.
	   StringHolder url = new StringHolder();
	   int _returnValue = GroupSpaceClient.__unpackUploadEnd(response, url);
	   process(_returnValue, url.getValue());
	}
	/**
	 * Subclasses receive the plain String taken from the holder.
	 */
	protected abstract void process(int _returnValue, String url);
}

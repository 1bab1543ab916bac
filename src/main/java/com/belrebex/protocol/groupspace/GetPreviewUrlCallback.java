/*
 * Decodes a GetPreviewUrl response through GroupSpaceClient into an int return value and a String
 * previewUrl, and passes both to process.
 */
package com.belrebex.protocol.groupspace;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetPreviewUrlCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode response) {
	   // A fresh holder per response keeps each URL tied to the response it came from.
	   StringHolder previewUrl = new StringHolder();
	   int _returnValue = GroupSpaceClient.__unpackGetPreviewUrl(response, previewUrl);
	   process(_returnValue, previewUrl.getValue());
	}
	/**
	 * The String is whatever the holder contained after unpacking.
	 */
	protected abstract void process(int _returnValue, String previewUrl);
}

/*
 * __process lets TaskClient.__unpackDownloadAttachment fill a new ByteArrayHolder. Arguments are
 * evaluated left to right, so the unpack runs before url.getValue() hands process the bytes.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.ByteArrayHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class DownloadAttachmentCallback implements ResponseHandler {

	public DownloadAttachmentCallback() {
	}
	
	@Override
	public void __process(ResponseNode response) {
		ByteArrayHolder url = new ByteArrayHolder();
		process(TaskClient.__unpackDownloadAttachment(response, url), url.getValue());
	}
	
	protected abstract void process(int resp, byte[] url);
}

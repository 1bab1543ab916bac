/*
 * Decodes each response with CloudDiskClient.__unpackShareSelfFile into a returned int and a
 * StringHolder. It passes the int and the holder's value to process, and left-to-right argument
 * evaluation makes the value be read after the unpack call returns.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ShareSelfFileCallback implements ResponseHandler
{
	@Override
	public void __process(ResponseNode resNode)
	{
		StringHolder url = new StringHolder();
		process(CloudDiskClient.__unpackShareSelfFile(resNode, url), url.getValue());
	}

	protected abstract void process(int res, String url);
}

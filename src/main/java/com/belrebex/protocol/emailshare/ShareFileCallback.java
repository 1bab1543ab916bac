/*
 * __process creates two empty StringHolders for EmailShareClient.__unpackShareFile to fill from
 * the response node, then passes the returned int result and both unwrapped strings to the
 * abstract process that subclasses implement.
 */
package com.belrebex.protocol.emailshare;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ShareFileCallback implements ResponseHandler {

	@Override
	public void __process(ResponseNode node) {
		StringHolder fileName = new StringHolder();
		StringHolder liveTime = new StringHolder();
		int _result_ = EmailShareClient.__unpackShareFile(node, fileName, liveTime);
		process(_result_, fileName.getValue(), liveTime.getValue());
	}

	protected abstract void process(int result, String fileName, String liveTime);

}

/*
 * __process unpacks one string, httpUrl, from the response node into a StringHolder through
 * EmailShareClient.__unpackShareMailV613. It then passes the returned int result and the holder's
 * value to the subclass's process.
 */
package com.belrebex.protocol.emailshare;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ShareMailV613Callback implements ResponseHandler {

	@Override
	public void __process(ResponseNode node) {
		StringHolder _httpUrl = new StringHolder();
		int _result_ = EmailShareClient.__unpackShareMailV613(node, _httpUrl);
		process(_result_, _httpUrl.getValue());
	}

	protected abstract void process(int result, String httpUrl);

}

/*
 * __process has EmailShareClient.__unpackShareMail fill a new EmailShareRsp from the response
 * node, then passes it with the returned int result to the subclass's process.
 */
package com.belrebex.protocol.emailshare;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ShareMailCallback implements ResponseHandler {

	@Override
	public void __process(ResponseNode node) {
		EmailShareRsp _resp = new EmailShareRsp();
		int _result_ = EmailShareClient.__unpackShareMail(node, _resp);
		process(_result_, _resp);
	}

	protected abstract void process(int result, EmailShareRsp rsp);

}

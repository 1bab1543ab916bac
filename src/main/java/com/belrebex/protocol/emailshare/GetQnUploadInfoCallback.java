/*
 * __process creates an empty QnInfo for EmailShareClient.__unpackGetQnUploadInfo to fill from the
 * node, then passes the returned int result and QnInfo to process.
 */
package com.belrebex.protocol.emailshare;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetQnUploadInfoCallback implements ResponseHandler {

	@Override
	public void __process(ResponseNode node) {
		QnInfo _resp = new QnInfo();
		int _result_ = EmailShareClient.__unpackGetQnUploadInfo(node, _resp);
		process(_result_, _resp);
	}

	protected abstract void process(int result, QnInfo rsp);

}

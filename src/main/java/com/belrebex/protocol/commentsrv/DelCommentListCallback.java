/*
 * Turns a delCommentList response into a single return code via
 * CommentSrvClient.__unpackDelCommentList and passes it to the subclass's process.
 */
package com.belrebex.protocol.commentsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class DelCommentListCallback implements ResponseHandler {

	protected abstract void process(int ret);

	@Override
	public void __process(ResponseNode response) {

		process(CommentSrvClient.__unpackDelCommentList(response));
	}

}

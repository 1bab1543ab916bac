/*
 * Turns a delSubComment response into a single return code via
 * CommentSrvClient.__unpackDelSubComment and passes it to the subclass's process.
 */
package com.belrebex.protocol.commentsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class DelSubCommentCallback implements ResponseHandler {

	protected abstract void process(int ret);

	@Override
	public void __process(ResponseNode response) {

		process(CommentSrvClient.__unpackDelSubComment(response));
	}

}

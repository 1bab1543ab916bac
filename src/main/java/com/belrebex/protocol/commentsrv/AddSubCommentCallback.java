/*
 * Decodes an addSubComment response through CommentSrvClient.__unpackAddSubComment into a fresh
 * LongHolder, then passes the return code and the holder's decoded subId value to process.
 */
package com.belrebex.protocol.commentsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class AddSubCommentCallback implements ResponseHandler {

	protected abstract void process(int ret, long subId);

	@Override
	public void __process(ResponseNode response) {

		LongHolder subId = new LongHolder();
		process(CommentSrvClient.__unpackAddSubComment(response, subId), subId.getValue());
	}

}

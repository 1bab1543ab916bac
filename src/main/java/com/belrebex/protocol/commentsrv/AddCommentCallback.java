/*
 * Decodes an addComment response via CommentSrvClient.__unpackAddComment into a new CommentInfo
 * and passes the return code and that object to process; on a transport error the object comes
 * back unfilled.
 */
package com.belrebex.protocol.commentsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.commentstruct.CommentInfo;

public abstract class AddCommentCallback implements ResponseHandler {

	protected abstract void process(int ret, CommentInfo comment);

	@Override
	public void __process(ResponseNode response) {

		CommentInfo comment = new CommentInfo();
		process(CommentSrvClient.__unpackAddComment(response, comment), comment);
	}

}

/*
 * Decodes a getCommentListByPage response through CommentSrvClient.__unpackGetCommentListByPage
 * into a fresh IntHolder and list, then passes the return code, the total and the list to process.
 * Each response gets its own list, so the results of separate calls never mix.
 */
package com.belrebex.protocol.commentsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.commentstruct.CommentInfo;

import java.util.ArrayList;

public abstract class GetCommentListByPageCallback implements ResponseHandler {

	protected abstract void process(int ret, int total, ArrayList<CommentInfo> commentList);

	@Override
	public void __process(ResponseNode response) {

		IntHolder total = new IntHolder();
		ArrayList<CommentInfo> commentList = new ArrayList<CommentInfo>();
		process(CommentSrvClient.__unpackGetCommentListByPage(response, total, commentList), total.getValue(), commentList);
	}

}

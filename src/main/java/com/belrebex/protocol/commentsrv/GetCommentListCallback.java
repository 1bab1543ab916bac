/*
 * Turns a raw response node into a typed comment-list result. __process fills a new list through
 * CommentSrvClient.__unpackGetCommentList, then passes the returned status code and the list to
 * the subclass's process.
 */
package com.belrebex.protocol.commentsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.commentstruct.CommentInfo;

import java.util.ArrayList;

public abstract class GetCommentListCallback implements ResponseHandler
{
    public void __process(ResponseNode responseNode)
    {
        ArrayList<CommentInfo> _ret = new ArrayList<CommentInfo>();
        int res = CommentSrvClient.__unpackGetCommentList(responseNode, _ret);
        // The status code is passed on unchanged, so process runs whatever the unpack result and
        // must check res itself.
        process(res,_ret);
    }
    protected abstract void process(int res,ArrayList<CommentInfo> _ret);
}

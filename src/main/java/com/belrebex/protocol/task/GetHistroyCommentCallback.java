/*
 * __process creates an empty Comment list and a BooleanHolder and passes both to
 * TaskSrvClient.__unpackGetHistroyComment. It then calls process with the returned int, the list
 * and the boolean held.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetHistroyCommentCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        ArrayList<Comment> out$comments = new ArrayList<Comment>();
        BooleanHolder out$hasMore = new BooleanHolder();
        // Left-to-right argument evaluation means getValue runs after the unpack call. process
        // therefore sees whatever that call stored in the holder, not its initial value.
        process(TaskSrvClient.__unpackGetHistroyComment(responseNode, out$comments, out$hasMore), out$comments, out$hasMore.getValue());
    }

    protected abstract void process(int _result, ArrayList<Comment> comments, boolean hasMore);
}

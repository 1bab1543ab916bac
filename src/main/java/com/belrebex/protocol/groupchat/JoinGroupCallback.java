/*
 * Response handler for JoinGroup: __process decodes the node with
 * GroupChatClient.__unpackJoinGroup and passes the int result to the subclass's process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class JoinGroupCallback implements ResponseHandler {


    @Override
    public void __process(ResponseNode node) {
        process(GroupChatClient.__unpackJoinGroup(node));
    }

    abstract protected void process(int result);

}

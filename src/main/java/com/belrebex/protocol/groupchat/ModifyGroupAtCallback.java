/*
 * Response handler for ModifyGroupAt: __process decodes the node with
 * GroupChatClient.__unpackModifyGroupAt and passes the int result to process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ModifyGroupAtCallback implements ResponseHandler {


    @Override
    public void __process(ResponseNode node) {
        process(GroupChatClient.__unpackModifyGroupAt(node));
    }

    abstract protected void process(int result);

}

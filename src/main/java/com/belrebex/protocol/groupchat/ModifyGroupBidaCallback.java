/*
 * Response handler for ModifyGroupBida: __process decodes the node with
 * GroupChatClient.__unpackModifyGroupBida and passes the int result to process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ModifyGroupBidaCallback implements ResponseHandler {


    @Override
    public void __process(ResponseNode node) {
        process(GroupChatClient.__unpackModifyGroupBida(node));
    }

    abstract protected void process(int result);

}

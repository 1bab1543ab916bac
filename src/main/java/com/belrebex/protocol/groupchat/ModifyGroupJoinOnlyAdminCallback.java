/*
 * Decodes a ModifyGroupJoinOnlyAdmin response through GroupChatClient into a single int and hands
 * that int to the subclass's process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ModifyGroupJoinOnlyAdminCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode response) {
	   // Decoding happens here first, so subclasses never touch the raw ResponseNode.
	   int _returnValue = GroupChatClient.__unpackModifyGroupJoinOnlyAdmin(response);
	   process(_returnValue);
	}
	protected abstract void process(int _returnValue);
}

/*
 * Decodes a SetUserJoinControl response through GroupChatClient into one int and passes it to the
 * subclass's process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class SetUserJoinControlCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode response) {
	   int _returnValue = GroupChatClient.__unpackSetUserJoinControl(response);
	   process(_returnValue);
	}
	/**
	 * The int is forwarded unchanged; how it is read is left to the subclass.
	 */
	protected abstract void process(int _returnValue);
}

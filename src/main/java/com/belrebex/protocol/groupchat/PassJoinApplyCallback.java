/*
 * Decodes a PassJoinApply response into an int return value and a long gid, then gives both to
 * process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class PassJoinApplyCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode response) {
	   // The holder goes to the unpack call as an out-parameter and is read only after that call
	   // returns.
	   LongHolder gid = new LongHolder();
	   int _returnValue = GroupChatClient.__unpackPassJoinApply(response, gid);
	   process(_returnValue, gid.getValue());
	}
	/**
	 * gid arrives as a primitive long, so subclasses never see a holder or a null.
	 */
	protected abstract void process(int _returnValue, long gid);
}

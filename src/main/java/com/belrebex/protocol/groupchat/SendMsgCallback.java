/*
 * Decodes a SendMsg response into an int return value plus two longs, msgId and createTime, each
 * read from its own LongHolder, and hands all three to process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class SendMsgCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode response) {
	   LongHolder msgId = new LongHolder();
	   LongHolder createTime = new LongHolder();
	   // Both holders share a type, so their position in this call alone decides which value
	   // becomes msgId and which becomes createTime; swapping them would swap what process
	   // receives.
	   int _returnValue = GroupChatClient.__unpackSendMsg(response, msgId, createTime);
	   process(_returnValue, msgId.getValue(), createTime.getValue());
	}
	protected abstract void process(int _returnValue, long msgId, long createTime);
}

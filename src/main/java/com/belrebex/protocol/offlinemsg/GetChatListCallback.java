/*
 * Handles the chat-session list reply: __process creates an empty ChatRecord list and a
 * LongHolder, lets OfflineMsgClient decode the response into both, then passes the return code,
 * sessions and unwrapped offset to process.
 */
package com.belrebex.protocol.offlinemsg;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.msgstruct.ChatRecord;

import java.util.ArrayList;

/**
 * <p/>
 * 欲处理获取聊天会话列表回包回调的对象需继承此类
 * <p/>
 */

public abstract class GetChatListCallback implements ResponseHandler
{
	/**
	 * 处理获取聊天会话列表回包，子类需实现process该方法，来处理相应回调
	 * 
	 */
	@Override
	public void __process(ResponseNode response)
	{
		// The list and holder are fresh per response, so sessions from different replies are never
		// mixed.
		ArrayList<ChatRecord> records = new ArrayList<ChatRecord>();
		LongHolder offset = new LongHolder();
		// Arguments are evaluated left to right, so offset.getValue() runs after the unpack call
		// has had the chance to set the offset; the subclass gets a plain long, not the holder.
		process(OfflineMsgClient.__unpackGetChatList(response, records, offset), records, offset.getValue());
	}

	/**
	 * 处理获取聊天会话列表回包回调
	 * 
	 * @param result 返回码
	 * @param records 会话列表
	 * @param offset 消息偏移量
	 */
	protected abstract void process(int result, ArrayList<ChatRecord> records, long offset);

}

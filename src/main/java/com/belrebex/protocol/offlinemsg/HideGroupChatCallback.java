/*
 * Handles the reply to hiding a discussion-group chat: __process has OfflineMsgClient decode the
 * response and passes only the int return code on to the subclass's process.
 */
package com.belrebex.protocol.offlinemsg;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * <p/>
 * 欲处理隐藏讨论组聊天回包回调的对象需继承此类
 * <p/>
 */

public abstract class HideGroupChatCallback implements ResponseHandler
{
	/**
	 * 处理隐藏讨论组聊天回包，子类需实现process该方法，来处理相应回调
	 * 
	 */
	@Override
	public void __process(ResponseNode response)
	{
		// Only the return code is extracted; the subclass gets no other reply data.
		process(OfflineMsgClient.__unpackHideGroupChat(response));
	}

	/**
	 * 处理隐藏讨论组聊天回包回调
	 * 
	 * @param result 返回码
	 */
	protected abstract void process(int result);

}

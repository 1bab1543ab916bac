/*
 * __process passes the ResponseNode to GroupChatClient.__unpackClearGroupUnreadMsgCount and gives
 * the int it returns to process as the only argument, resCode.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ClearGroupUnreadMsgCountCallback  implements ResponseHandler
{
	public void __process(ResponseNode __response)
	{
		process(GroupChatClient.__unpackClearGroupUnreadMsgCount(__response));
	}

	protected abstract void process(int resCode);
}

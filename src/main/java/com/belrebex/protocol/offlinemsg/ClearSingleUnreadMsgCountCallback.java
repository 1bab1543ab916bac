/*
 * Handles the reply to clearing one chat room's unread count: __process decodes the response
 * through OfflineMsgClient and passes only the resulting int return code to the subclass's
 * process.
 */
package com.belrebex.protocol.offlinemsg;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * <p/>
 * 欲处理清单个聊天室未读数回包回调的对象需继承此类
 * <p/>
 */

public abstract class ClearSingleUnreadMsgCountCallback implements ResponseHandler
{
	/**
	 * 处理清单个聊天室未读数回包，子类需实现process该方法，来处理相应回调
	 * 
	 */
	@Override
	public void __process(ResponseNode response)
	{
		// The decoded code is forwarded unchanged, and nothing else from the response reaches the
		// subclass.
		process(OfflineMsgClient.__unpackClearSingleUnreadMsgCount(response));
	}

	/**
	 * 处理清单个聊天室未读数回包回调
	 * 
	 * @param result 返回码
	 */
	protected abstract void process(int result);

}

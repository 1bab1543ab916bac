/*
 * Handles the offline-message count reply: __process creates an IntHolder, lets OfflineMsgClient
 * decode the response into it, then passes the return code and the unwrapped count to process.
 */
package com.belrebex.protocol.offlinemsg;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * <p/>
 * 欲处理获取离线消息数回包回调的对象需继承此类
 * <p/>
 */

public abstract class GetOfflineMsgCountCallback implements ResponseHandler
{
	/**
	 * 处理获取离线消息数回包，子类需实现process该方法，来处理相应回调
	 * 
	 */
	@Override
	public void __process(ResponseNode response)
	{
		// A new holder per response keeps counts from separate replies apart.
		IntHolder count = new IntHolder();
		// The count is unwrapped only after the unpack call, because arguments are evaluated left
		// to right.
		process(OfflineMsgClient.__unpackGetOfflineMsgCount(response, count), count.getValue());
	}

	/**
	 * 处理获取离线消息数回包回调
	 * 
	 * @param result 返回码
	 * @param count 消息数
	 */
	protected abstract void process(int result, int count);

}

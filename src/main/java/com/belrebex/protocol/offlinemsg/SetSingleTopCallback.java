/*
 * Handles the reply to pinning a single chat to the top: __process has OfflineMsgClient decode the
 * response and passes only the int return code to the subclass's process.
 */
package com.belrebex.protocol.offlinemsg;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * <p/>
 * 欲处理单聊置顶回包回调的对象需继承此类
 * <p/>
 */

public abstract class SetSingleTopCallback implements ResponseHandler
{
	/**
	 * 处理单聊置顶回包，子类需实现process该方法，来处理相应回调
	 * 
	 */
	@Override
	public void __process(ResponseNode response)
	{
		// Only the return code is extracted; the subclass gets no other reply data.
		process(OfflineMsgClient.__unpackSetSingleTop(response));
	}

	/**
	 * 处理单聊置顶回包回调
	 * 
	 * @param result 返回码
	 */
	protected abstract void process(int result);

}

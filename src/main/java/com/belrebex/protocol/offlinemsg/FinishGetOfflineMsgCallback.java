/*
 * Handles the reply that signals all offline messages have been fetched: __process decodes the
 * response through OfflineMsgClient and hands just the int return code to the subclass's process.
 */
package com.belrebex.protocol.offlinemsg;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * <p/>
 * 欲处理完成所有离线消息回包回调的对象需继承此类
 * <p/>
 */

public abstract class FinishGetOfflineMsgCallback implements ResponseHandler
{
	/**
	 * 处理完成所有离线消息回包，子类需实现process该方法，来处理相应回调
	 * 
	 */
	@Override
	public void __process(ResponseNode response)
	{
		// The decoded code is passed through unchanged as the only argument.
		process(OfflineMsgClient.__unpackFinishGetOfflineMsg(response));
	}

	/**
	 * 处理完成所有离线消息回包回调
	 * 
	 * @param result 返回码
	 */
	protected abstract void process(int result);

}

/*
 * Handles the platform-message reply: __process creates an empty record list, lets
 * OfflineMsgClient decode the response into it, then hands the return code and that same list to
 * the subclass's process.
 */
package com.belrebex.protocol.offlinemsg;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.msgstruct.OfflineMsgRecord;

import java.util.ArrayList;

/**
 * <p/>
 * 欲处理获取平台消息回包回调的对象需继承此类
 * <p/>
 */

public abstract class GetAppMsgCallback implements ResponseHandler
{
	/**
	 * 处理获取平台消息回包，子类需实现process该方法，来处理相应回调
	 * 
	 */
	@Override
	public void __process(ResponseNode response)
	{
		// A fresh list is built for every response, so each process call gets its own records and
		// nothing carries over between replies.
		ArrayList<OfflineMsgRecord> msgList = new ArrayList<OfflineMsgRecord>();
		// The same list object given to the unpack call is passed to process, so whatever the
		// unpack call adds to it is what the subclass receives.
		process(OfflineMsgClient.__unpackGetAppMsg(response, msgList), msgList);
	}

	/**
	 * 处理获取平台消息回包回调
	 * 
	 * @param result 返回码
	 * @param msgList 消息列表
	 */
	protected abstract void process(int result, ArrayList<OfflineMsgRecord> msgList);

}

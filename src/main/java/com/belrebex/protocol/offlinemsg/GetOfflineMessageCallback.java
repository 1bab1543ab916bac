/*
 * Handles the offline-message reply: __process creates an empty record list and a BooleanHolder,
 * lets OfflineMsgClient decode the response into both, then passes the return code, records and
 * unwrapped "fetched all" flag to the subclass's process.
 */
package com.belrebex.protocol.offlinemsg;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.msgstruct.OfflineMsgRecord;

import java.util.ArrayList;

/**
 * <p/>
 * 欲处理获取离线消息回包回调的对象需继承此类
 * <p/>
 */

public abstract class GetOfflineMessageCallback implements ResponseHandler
{
	/**
	 * 处理获取离线消息回包，子类需实现process该方法，来处理相应回调
	 * 
	 */
	@Override
	public void __process(ResponseNode response)
	{
		// Both output containers are new for each response, so records and the flag never carry
		// over between replies.
		ArrayList<OfflineMsgRecord> msgList = new ArrayList<OfflineMsgRecord>();
		BooleanHolder isOver = new BooleanHolder();
		// With left-to-right argument evaluation, isOver.getValue() is read after the unpack call
		// has had the chance to set it, so the subclass gets the decoded flag rather than the
		// holder's earlier value.
		process(OfflineMsgClient.__unpackGetOfflineMessage(response, msgList, isOver), msgList, isOver.getValue());
	}

	/**
	 * 处理获取离线消息回包回调
	 * 
	 * @param result 返回码
	 * @param msgList 消息列表
	 * @param isOver 是否获取完
	 */
	protected abstract void process(int result, ArrayList<OfflineMsgRecord> msgList, boolean isOver);

}

/*
 * Handles the reply for one person's offline messages fetched by type: __process creates an empty
 * record list and a BooleanHolder, lets OfflineMsgClient decode the response into both, then
 * passes the return code, records and unwrapped "all fetched" flag to process.
 */
package com.belrebex.protocol.offlinemsg;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.msgstruct.OfflineMsgRecord;

import java.util.ArrayList;

/**
 * <p/>
 * 欲处理获取单人离线消息通过type类型回包回调的对象需继承此类
 * <p/>
 */

public abstract class GetSingleMsgByTypeCallback implements ResponseHandler
{
	/**
	 * 处理获取单人离线消息通过type类型回包，子类需实现process该方法，来处理相应回调
	 * 
	 */
	@Override
	public void __process(ResponseNode response)
	{
		// Both output containers are new for each response, so nothing carries over between
		// replies.
		ArrayList<OfflineMsgRecord> msgList = new ArrayList<OfflineMsgRecord>();
		BooleanHolder isOver = new BooleanHolder();
		// Left-to-right argument evaluation means isOver.getValue() is read after the unpack call
		// has had the chance to set it; moving that read before the call would pass a stale flag.
		process(OfflineMsgClient.__unpackGetSingleMsgByType(response, msgList, isOver), msgList, isOver.getValue());
	}

	/**
	 * 处理获取单人离线消息通过type类型回包回调
	 * 
	 * @param result 返回码
	 * @param msgList 消息列表
	 * @param isOver 是否取完
	 */
	protected abstract void process(int result, ArrayList<OfflineMsgRecord> msgList, boolean isOver);

}

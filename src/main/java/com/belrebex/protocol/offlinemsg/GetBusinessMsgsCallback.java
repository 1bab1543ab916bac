/*
 * Handles the reply to pulling business messages: __process creates an empty record list and a
 * BooleanHolder, lets OfflineMsgClient decode the response into both, then passes the return code,
 * records and the unwrapped "all fetched" flag to process.
 */
package com.belrebex.protocol.offlinemsg;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.msgstruct.OfflineMsgRecord;

import java.util.ArrayList;

/**
 * <p/>
 * 欲处理拉取各业务消息回包回调的对象需继承此类
 * <p/>
 */

public abstract class GetBusinessMsgsCallback implements ResponseHandler
{
	/**
	 * 处理拉取各业务消息回包，子类需实现process该方法，来处理相应回调
	 * 
	 */
	@Override
	public void __process(ResponseNode response)
	{
		// Both output containers are new for each response, so no records or flag state carry over
		// between replies.
		ArrayList<OfflineMsgRecord> msgList = new ArrayList<OfflineMsgRecord>();
		BooleanHolder isOver = new BooleanHolder();
		// Java evaluates arguments left to right, so isOver.getValue() is read only after the
		// unpack call has had the chance to set the holder; reading it before that call would pass
		// whatever the holder held beforehand.
		process(OfflineMsgClient.__unpackGetBusinessMsgs(response, msgList, isOver), msgList, isOver.getValue());
	}

	/**
	 * 处理拉取各业务消息回包回调
	 * 
	 * @param result 返回码
	 * @param msgList 消息列表
	 * @param isOver 是否取完
	 */
	protected abstract void process(int result, ArrayList<OfflineMsgRecord> msgList, boolean isOver);

}

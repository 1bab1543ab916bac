/*
 * Handles the reply about one person's message status: __process creates two BooleanHolders, lets
 * OfflineMsgClient decode the response into them, then passes the return code plus the unwrapped
 * stored-message and offline-message flags to process.
 */
package com.belrebex.protocol.offlinemsg;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * <p/>
 * 欲处理获取单人消息状态回包回调的对象需继承此类
 * <p/>
 */

public abstract class GetSingleMsgStatusCallback implements ResponseHandler
{
	/**
	 * 处理获取单人消息状态回包，子类需实现process该方法，来处理相应回调
	 * 
	 */
	@Override
	public void __process(ResponseNode response)
	{
		// Fresh holders for each response keep flags from separate replies apart.
		BooleanHolder hasStorageMsg = new BooleanHolder();
		BooleanHolder hasDistributeMsg = new BooleanHolder();
		// Arguments evaluate left to right, so both getValue calls run after the unpack call has
		// had the chance to set the holders; the subclass receives plain booleans in the order
		// stored flag, then distributed flag.
		process(OfflineMsgClient.__unpackGetSingleMsgStatus(response, hasStorageMsg, hasDistributeMsg), hasStorageMsg
				.getValue(), hasDistributeMsg.getValue());
	}

	/**
	 * 处理获取单人消息状态回包回调
	 * 
	 * @param result 返回码
	 * @param hasStorageMsg 是否有暂存消息
	 * @param hasDistributeMsg 是否有离线消息
	 */
	protected abstract void process(int result, boolean hasStorageMsg, boolean hasDistributeMsg);

}

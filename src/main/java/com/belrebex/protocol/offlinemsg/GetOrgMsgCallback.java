/*
 * Handles the organization-message reply: __process creates an empty record list, lets
 * OfflineMsgClient decode the response into it, then passes the return code and that list to the
 * subclass's process.
 */
package com.belrebex.protocol.offlinemsg;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.msgstruct.OfflineMsgRecord;

import java.util.ArrayList;

/**
 * <p/>
 * 欲处理获取机构消息回包回调的对象需继承此类
 * <p/>
 */

public abstract class GetOrgMsgCallback implements ResponseHandler
{
	/**
	 * 处理获取机构消息回包，子类需实现process该方法，来处理相应回调
	 * 
	 */
	@Override
	public void __process(ResponseNode response)
	{
		// A new list per response keeps records from separate replies apart.
		ArrayList<OfflineMsgRecord> msgList = new ArrayList<OfflineMsgRecord>();
		// The list filled during unpacking is the same object handed to process, so the subclass
		// sees exactly the decoded records.
		process(OfflineMsgClient.__unpackGetOrgMsg(response, msgList), msgList);
	}

	/**
	 * 处理获取机构消息回包回调
	 * 
	 * @param result 返回码
	 * @param msgList 消息列表
	 */
	protected abstract void process(int result, ArrayList<OfflineMsgRecord> msgList);

}

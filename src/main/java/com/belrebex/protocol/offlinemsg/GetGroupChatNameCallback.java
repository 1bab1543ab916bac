/*
 * Handles the reply naming discussion-group members: __process creates an empty uid-to-name
 * TreeMap, lets OfflineMsgClient decode the response into it, then passes the return code and that
 * map to process.
 */
package com.belrebex.protocol.offlinemsg;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.TreeMap;

/**
 * <p/>
 * 欲处理获取讨论组聊天成员姓名回包回调的对象需继承此类
 * <p/>
 */

public abstract class GetGroupChatNameCallback implements ResponseHandler
{
	/**
	 * 处理获取讨论组聊天成员姓名回包，子类需实现process该方法，来处理相应回调
	 * 
	 */
	@Override
	public void __process(ResponseNode response)
	{
		// A new sorted map per response; iteration follows ascending uid order.
		TreeMap<Long, String> uidMap = new TreeMap<Long, String>();
		// The map filled during unpacking is the same object given to process.
		process(OfflineMsgClient.__unpackGetGroupChatName(response, uidMap), uidMap);
	}

	/**
	 * 处理获取讨论组聊天成员姓名回包回调
	 * 
	 * @param result 返回码
	 * @param uidMap uid->名字列表
	 */
	protected abstract void process(int result, TreeMap<Long, String> uidMap);

}

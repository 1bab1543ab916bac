/*
 * Handles the reply naming chat members: __process creates two empty TreeMaps, one keyed by mobile
 * number and one by uid, lets OfflineMsgClient decode the response into them, then passes the
 * return code and both maps to process.
 */
package com.belrebex.protocol.offlinemsg;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.TreeMap;

/**
 * <p/>
 * 欲处理获取聊天成员姓名回包回调的对象需继承此类
 * <p/>
 */

public abstract class GetChatNameCallback implements ResponseHandler
{
	/**
	 * 处理获取聊天成员姓名回包，子类需实现process该方法，来处理相应回调
	 * 
	 */
	@Override
	public void __process(ResponseNode response)
	{
		// TreeMap keeps keys sorted, so the subclass iterates names in ascending mobile-number
		// string order and ascending uid order.
		TreeMap<String, String> mobileMap = new TreeMap<String, String>();
		TreeMap<Long, String> uidMap = new TreeMap<Long, String>();
		// The maps filled during unpacking are the same objects handed to process.
		process(OfflineMsgClient.__unpackGetChatName(response, mobileMap, uidMap), mobileMap, uidMap);
	}

	/**
	 * 处理获取聊天成员姓名回包回调
	 * 
	 * @param result 返回码
	 * @param mobileMap 手机号->名字列表
	 * @param uidMap uid->名字列表
	 */
	protected abstract void process(int result, TreeMap<String, String> mobileMap, TreeMap<Long, String> uidMap);

}

/*
 * Handles the reply naming single-chat contacts: __process creates an empty mobile-number-to-name
 * TreeMap, lets OfflineMsgClient decode the response into it, then passes the return code and that
 * map to process.
 */
package com.belrebex.protocol.offlinemsg;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.TreeMap;

/**
 * <p/>
 * 欲处理获取单聊联系人姓名回包回调的对象需继承此类
 * <p/>
 */

public abstract class GetSingleChatNameCallback implements ResponseHandler
{
	/**
	 * 处理获取单聊联系人姓名回包，子类需实现process该方法，来处理相应回调
	 * 
	 */
	@Override
	public void __process(ResponseNode response)
	{
		// A new sorted map per response; iteration follows ascending mobile-number string order.
		TreeMap<String, String> mobileMap = new TreeMap<String, String>();
		// The map filled during unpacking is the same object given to process.
		process(OfflineMsgClient.__unpackGetSingleChatName(response, mobileMap), mobileMap);
	}

	/**
	 * 处理获取单聊联系人姓名回包回调
	 * 
	 * @param result 返回码
	 * @param mobileMap 手机号->名字列表
	 */
	protected abstract void process(int result, TreeMap<String, String> mobileMap);

}

/*
 * Asynchronous response handler that decodes a reply with
 * UserStorageCenterClient.__unpackGetOrgContactDesc into a string-to-string map and an update
 * time, then calls process() with the code and both.
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetOrgContactDescCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode __response) {
		// A new map per response, filled by the unpack call and handed to process() itself, not a
		// copy.
		java.util.TreeMap<String, String> descList = new java.util.TreeMap<String, String>();
		LongHolder updateTime = new LongHolder();
		process(UserStorageCenterClient.__unpackGetOrgContactDesc(__response, descList, updateTime), descList, updateTime.getValue());
	}

	/** 请用这个回调方法实现具体的业务逻辑 */
	protected abstract void process(int __retcode, java.util.TreeMap<String, String> descList, long updateTime);
}

/*
 * Asynchronous response handler that decodes a reply with
 * UserStorageCenterClient.__unpackGetPersonalSettingBatch into a map of PersonalSetting values and
 * passes it with the return code to process().
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * 批量获得个人设置
 */
public abstract class GetPersonalSettingBatchCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode __response) {
		// The map is new for each response and is given to process() even when the return code is
		// non-zero.
		java.util.TreeMap<String, PersonalSetting> __return = new java.util.TreeMap<String, PersonalSetting>();
		process(UserStorageCenterClient.__unpackGetPersonalSettingBatch(__response, __return), __return);
	}

	/** 请用这个回调方法实现具体的业务逻辑 */
	protected abstract void process(int __retcode, java.util.TreeMap<String, PersonalSetting> __return);
}

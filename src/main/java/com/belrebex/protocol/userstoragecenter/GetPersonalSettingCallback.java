/*
 * Asynchronous response handler that decodes a reply with
 * UserStorageCenterClient.__unpackGetPersonalSetting into one PersonalSetting and an update time,
 * then calls process() with the code and both.
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetPersonalSettingCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode __response) {
		// A new setting and holder per response; both reach process() even when the return code is
		// non-zero.
		PersonalSetting settings = new PersonalSetting();
		LongHolder updateTime = new LongHolder();
		process(UserStorageCenterClient.__unpackGetPersonalSetting(__response, settings, updateTime), settings, updateTime.getValue());
	}

	/** 请用这个回调方法实现具体的业务逻辑 */
	protected abstract void process(int __retcode, PersonalSetting settings, long updateTime);
}

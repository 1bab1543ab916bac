/*
 * Decodes the response to an avatar-prefix request into one string and passes it with the status
 * code to the subclass's process method.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetAvatarPrefixCallback implements ResponseHandler {

	protected abstract void process(int statusCode, String prefix);

	/**
	 * 解析获取头像前缀的响应，回调前缀
	 */
	@Override
	public void __process(ResponseNode node) {
		// The holder named tips carries the prefix string that process receives.
		StringHolder tips = new StringHolder();
		process(ContactsClient.__unpackGetAvatarPrefix(node, tips), tips.getValue());
	}

}

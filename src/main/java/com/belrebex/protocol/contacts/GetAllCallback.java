/*
 * Decodes a get-all response into a new OrgVo and passes it with the status code to the subclass's
 * process method.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetAllCallback implements ResponseHandler {

	protected abstract void process(int statusCode, OrgVo orgVo);

	/**
	 * 解析获取组织的响应，回调组织对象
	 */
	@Override
	public void __process(ResponseNode node) {
		OrgVo orgVo = new OrgVo();
		process(ContactsClient.__unpackGetAll(node, orgVo), orgVo);
	}

}

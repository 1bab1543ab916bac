/*
 * Decodes a department-users response into a list of User entries and passes it with the status
 * code to the subclass's process method.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetDepartUsersCallback implements ResponseHandler {

	protected abstract void process(int statusCode, ArrayList<User> users);

	/**
	 * 解析获取部门人员的响应，回调人员列表
	 */
	@Override
	public void __process(ResponseNode node) {
		ArrayList<User> users = new ArrayList<User>();
		process(ContactsClient.__unpackGetDepartUsers(node, users), users);
	}

}

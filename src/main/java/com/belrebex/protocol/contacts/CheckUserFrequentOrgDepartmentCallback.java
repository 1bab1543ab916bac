/*
 * Decodes the response that checks the user's frequent organizations and departments into a list
 * of UserOrgDepartment entries and an update time. It then passes both with the status code to the
 * subclass's process method.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class CheckUserFrequentOrgDepartmentCallback implements ResponseHandler {

	protected abstract void process(int statusCode,
			ArrayList<UserOrgDepartment> userOrgDepartments,
			long updateTime);

	/**
	 * 解析检测用户常用组织和部门的响应，回调UserOrgDepartment数据数组和更新时间
	 */
	@Override
	public void __process(ResponseNode node) {
		// The list and holder go to the unpack call, which runs before process, so process
		// receives whatever it put in them.
		ArrayList<UserOrgDepartment> userOrgDepartments = new ArrayList<UserOrgDepartment>();
		LongHolder updateTime = new LongHolder();
		process(ContactsClient.__unpackCheckUserFrequentOrgDepartment(node, userOrgDepartments, updateTime),
			userOrgDepartments, updateTime.getValue());
	}

}

/*
 * Decodes a per-department data response into a list of DepartmentVo entries and a list of User
 * entries. It then passes both lists with the status code to the subclass's process method.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetDepartDataCallback implements ResponseHandler {

	protected abstract void process(int statusCode,
			ArrayList<DepartmentVo> departments, ArrayList<User> users);

	/**
	 * 解析根据部门获取数据的响应，回调部门列表和人员列表
	 */
	@Override
	public void __process(ResponseNode node) {
		ArrayList<DepartmentVo> departs = new ArrayList<DepartmentVo>();
		ArrayList<User> users = new ArrayList<User>();
		process(ContactsClient.__unpackGetDepartData(node, departs, users),
				departs, users);
	}

}

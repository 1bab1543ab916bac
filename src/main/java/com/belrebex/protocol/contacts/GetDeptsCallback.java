/*
 * Decodes a department-list response into DepartmentVo entries and an update time. It then passes
 * both with the status code to the subclass's process method.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetDeptsCallback implements ResponseHandler {

	protected abstract void process(int statusCode,
			ArrayList<DepartmentVo> departments,
			long updateTime);

	/**
	 * 解析获取部门列表的响应，回调部门列表和更新时间
	 */
	@Override
	public void __process(ResponseNode node) {

		ArrayList<DepartmentVo> departments = new ArrayList<DepartmentVo>();
		// The holder starts at 0L, so process receives 0 as the update time if the unpack call
		// never sets it.
		LongHolder updateTime = new LongHolder(0L);

		
		process(ContactsClient.__unpackGetDepts(node, departments, updateTime),
				departments,updateTime.getValue());
	}

}

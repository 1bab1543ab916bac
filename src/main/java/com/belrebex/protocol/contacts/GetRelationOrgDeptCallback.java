/*
 * Turns a ResponseNode into a list of DepartmentVo for a subclass. __process creates an empty
 * ArrayList, passes it with the response to ContactsClient.__unpackGetRelationOrgDept, then
 * forwards the returned _s and the list to process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetRelationOrgDeptCallback implements ResponseHandler{

	protected abstract void process(int _s, ArrayList<DepartmentVo> deptList);

	@Override
	public void __process(ResponseNode response){
		
		// The list is built fresh for each response, so process sees only this response's items.
		ArrayList<DepartmentVo> deptList = new ArrayList<DepartmentVo>();
		int _s = ContactsClient.__unpackGetRelationOrgDept(response, deptList);
		process(_s, deptList);
		
	}
}

/*
 * Turns a ResponseNode into a DepartmentVo list plus an org id for a subclass. __process creates
 * both containers, passes them to ContactsClient.__unpackGetShareOrgDepts, then forwards the
 * returned _s, the list and the unwrapped id.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetShareOrgDeptsCallback implements ResponseHandler{

	protected abstract void process(int _s, ArrayList<DepartmentVo> deptList, long orgId);

	@Override
	public void __process(ResponseNode response){
		
		ArrayList<DepartmentVo> deptList = new ArrayList<DepartmentVo>();
		LongHolder orgId = new LongHolder();
		int _s = ContactsClient.__unpackGetShareOrgDepts(response, deptList, orgId);
		// orgId is unwrapped only after unpacking, so process gets the holder's value as the
		// unpack call left it.
		process(_s, deptList, orgId.getValue());
		
	}
}

/*
 * Turns a ResponseNode into a list of Long ids for a subclass. __process creates an empty
 * ArrayList, hands it to ContactsClient.__unpackGetSelfOrgDeptIds, then forwards the returned _s
 * and the list to process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetSelfOrgDeptIdsCallback implements ResponseHandler{

	protected abstract void process(int _s, ArrayList<Long> deptIdList);

	@Override
	public void __process(ResponseNode response){
		
		// The elements are boxed Long values, so process should unbox them with care if any entry
		// can be null.
		ArrayList<Long> deptIdList = new ArrayList<Long>();
		int _s = ContactsClient.__unpackGetSelfOrgDeptIds(response, deptIdList);
		process(_s, deptIdList);
		
	}
}

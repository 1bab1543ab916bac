/*
 * Turns a ResponseNode into a Long-to-String name map for a subclass. __process makes an empty
 * TreeMap, passes it to ContactsClient.__unpackGetSelfOrgDeptNames, then calls process with the
 * returned _s and the map.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class GetSelfOrgDeptNamesCallback implements ResponseHandler{

	protected abstract void process(int _s, TreeMap<Long, String> deptNameList);

	@Override
	public void __process(ResponseNode response){
		
		// A TreeMap keeps the Long keys in ascending order when process iterates them.
		TreeMap<Long, String> deptNameList = new TreeMap<Long, String>();
		int _s = ContactsClient.__unpackGetSelfOrgDeptNames(response, deptNameList);
		process(_s, deptNameList);
		
	}
}

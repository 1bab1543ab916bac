/*
 * Turns a ResponseNode into a Long-keyed map of upper-department names for a subclass. An empty
 * TreeMap is created, passed to ContactsClient.__unpackGetOrgDeptsUpperName with the response,
 * then given to process with the returned _s.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class GetOrgDeptsUpperNameCallback implements ResponseHandler{

	protected abstract void process(int _s, TreeMap<Long, String> departmentUpperNameList);

	@Override
	public void __process(ResponseNode response){
		
		// A new map is built on each call, so entries from an earlier response never reach
		// process.
		TreeMap<Long, String> departmentUpperNameList = new TreeMap<Long, String>();
		int _s = ContactsClient.__unpackGetOrgDeptsUpperName(response, departmentUpperNameList);
		process(_s, departmentUpperNameList);
		
	}
}

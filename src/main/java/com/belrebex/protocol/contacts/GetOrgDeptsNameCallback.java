/*
 * Turns a ResponseNode into a Long-to-String name map for a subclass. __process builds an empty
 * TreeMap, hands it to ContactsClient.__unpackGetOrgDeptsName, then calls process with the
 * returned _s and the map.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class GetOrgDeptsNameCallback implements ResponseHandler{

	protected abstract void process(int _s, TreeMap<Long, String> nameList);

	@Override
	public void __process(ResponseNode response){
		
		// The TreeMap yields its Long keys in ascending numeric order when process iterates it.
		TreeMap<Long, String> nameList = new TreeMap<Long, String>();
		int _s = ContactsClient.__unpackGetOrgDeptsName(response, nameList);
		process(_s, nameList);
		
	}
}

/*
 * Turns a ResponseNode into a Long-to-String name map for a subclass. An empty TreeMap is created,
 * filled through ContactsClient.__unpackGetOrgsName with the response, and passed to process with
 * the returned _s.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class GetOrgsNameCallback implements ResponseHandler{

	protected abstract void process(int _s, TreeMap<Long, String> nameList);

	@Override
	public void __process(ResponseNode response){
		
		// Keys come out in ascending Long order when process walks this TreeMap, whatever order
		// they were added in.
		TreeMap<Long, String> nameList = new TreeMap<Long, String>();
		int _s = ContactsClient.__unpackGetOrgsName(response, nameList);
		process(_s, nameList);
		
	}
}

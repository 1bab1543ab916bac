/*
 * Turns a ResponseNode into a Long-to-String map for a subclass. __process creates an empty
 * TreeMap, hands it to ContactsClient.__unpackGetShareOrgVers with the response, then calls
 * process with the returned _s and the map.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class GetShareOrgVersCallback implements ResponseHandler{

	protected abstract void process(int _s, TreeMap<Long, String> versList);

	@Override
	public void __process(ResponseNode response){
		
		// The TreeMap gives process its Long keys in ascending numeric order.
		TreeMap<Long, String> versList = new TreeMap<Long, String>();
		int _s = ContactsClient.__unpackGetShareOrgVers(response, versList);
		process(_s, versList);
		
	}
}

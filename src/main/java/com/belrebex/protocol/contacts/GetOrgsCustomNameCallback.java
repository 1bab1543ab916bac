/*
 * Turns a ResponseNode into a Long-to-String map for a subclass. __process creates an empty
 * TreeMap named idPhoneList, passes it to ContactsClient.__unpackGetOrgsCustomName, then forwards
 * the returned _s and the map to process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class GetOrgsCustomNameCallback implements ResponseHandler{

	protected abstract void process(int _s, TreeMap<Long, String> idPhoneList);

	@Override
	public void __process(ResponseNode response){
		
		// The TreeMap keeps Long keys in ascending numeric order for process.
		TreeMap<Long, String> idPhoneList = new TreeMap<Long, String>();
		int _s = ContactsClient.__unpackGetOrgsCustomName(response, idPhoneList);
		process(_s, idPhoneList);
		
	}
}

/*
 * Turns a ResponseNode into a User list and a Long-to-String map for a subclass. __process creates
 * both, passes them together to ContactsClient.__unpackGetUserInfoAndDept, then forwards the
 * returned _s and both collections to process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetUserInfoAndDeptCallback implements ResponseHandler{

	protected abstract void process(int _s, ArrayList<User> users, TreeMap<Long, String> idPhoneList);

	@Override
	public void __process(ResponseNode response){
		
		ArrayList<User> users = new ArrayList<User>();
		TreeMap<Long, String> idPhoneList = new TreeMap<Long, String>();
		// One unpack call handles both collections, so the list and the map come from the same
		// response.
		int _s = ContactsClient.__unpackGetUserInfoAndDept(response, users, idPhoneList);
		process(_s, users, idPhoneList);
		
	}
}

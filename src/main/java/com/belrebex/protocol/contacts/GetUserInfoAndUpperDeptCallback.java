/*
 * Turns a ResponseNode into a User list and a Long-keyed map of upper-department names for a
 * subclass. __process creates both, passes them to ContactsClient.__unpackGetUserInfoAndUpperDept,
 * then gives process the returned _s and both collections.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetUserInfoAndUpperDeptCallback implements ResponseHandler{

	protected abstract void process(int _s, ArrayList<User> users, TreeMap<Long, String> departmentUpperNameList);

	@Override
	public void __process(ResponseNode response){
		
		ArrayList<User> users = new ArrayList<User>();
		TreeMap<Long, String> departmentUpperNameList = new TreeMap<Long, String>();
		// Both collections go to the same unpack call, so the users and the map always reflect one
		// response.
		int _s = ContactsClient.__unpackGetUserInfoAndUpperDept(response, users, departmentUpperNameList);
		process(_s, users, departmentUpperNameList);
		
	}
}

/*
 * Turns a ResponseNode into a list of User for a subclass. __process creates an empty ArrayList,
 * passes it to ContactsClient.__unpackGetUserInfo with the response, then calls process with the
 * returned _s and the list.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUserInfoCallback implements ResponseHandler{

	protected abstract void process(int _s, ArrayList<User> users);

	@Override
	public void __process(ResponseNode response){
		
		ArrayList<User> users = new ArrayList<User>();
		int _s = ContactsClient.__unpackGetUserInfo(response, users);
		process(_s, users);
		
	}
}

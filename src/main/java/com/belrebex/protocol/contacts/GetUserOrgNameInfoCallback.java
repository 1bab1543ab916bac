/*
 * Turns a ResponseNode into a list of UserOrgName for a subclass. __process creates an empty
 * ArrayList, passes it to ContactsClient.__unpackGetUserOrgNameInfo with the response, then
 * forwards the returned _s and the list to process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUserOrgNameInfoCallback implements ResponseHandler{

	protected abstract void process(int _s, ArrayList<UserOrgName> userOrgInfo);

	@Override
	public void __process(ResponseNode response){
		
		// A fresh list per response means process gets only the items unpacked from this response.
		ArrayList<UserOrgName> userOrgInfo = new ArrayList<UserOrgName>();
		int _s = ContactsClient.__unpackGetUserOrgNameInfo(response, userOrgInfo);
		process(_s, userOrgInfo);
		
	}
}

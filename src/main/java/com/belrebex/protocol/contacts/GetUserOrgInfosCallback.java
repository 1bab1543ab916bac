/*
 * Turns a ResponseNode into a list of UserOrgRoleInfo for a subclass. __process creates an empty
 * ArrayList, gives it to ContactsClient.__unpackGetUserOrgInfos, then forwards the returned _s and
 * the list to process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUserOrgInfosCallback implements ResponseHandler{

	protected abstract void process(int _s, ArrayList<UserOrgRoleInfo> userOrgInfo);

	@Override
	public void __process(ResponseNode response){
		
		// The list is new per call, so repeated responses never add to a shared collection.
		ArrayList<UserOrgRoleInfo> userOrgInfo = new ArrayList<UserOrgRoleInfo>();
		int _s = ContactsClient.__unpackGetUserOrgInfos(response, userOrgInfo);
		process(_s, userOrgInfo);
		
	}
}

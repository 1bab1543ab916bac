/*
 * Turns a ResponseNode into a list of RelationUser for a subclass. __process creates an empty
 * ArrayList, passes it to ContactsClient.__unpackGetOrgUserRelation, then forwards the returned _s
 * and the list to process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetOrgUserRelationCallback implements ResponseHandler{

	protected abstract void process(int _s, ArrayList<RelationUser> relationUserList);

	@Override
	public void __process(ResponseNode response){
		
		// The list is new on every call, so process never sees items left over from an earlier
		// response.
		ArrayList<RelationUser> relationUserList = new ArrayList<RelationUser>();
		int _s = ContactsClient.__unpackGetOrgUserRelation(response, relationUserList);
		process(_s, relationUserList);
		
	}
}

/*
 * Turns a ResponseNode into a page of User plus a hasNext flag for a subclass. __process creates a
 * list and a BooleanHolder, passes both to ContactsClient.__unpackGetUsersSegmentByVer, then
 * forwards _s, the list and the flag.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUsersSegmentByVerCallback implements ResponseHandler{

	protected abstract void process(int _s, ArrayList<User> users, boolean hasNext);

	@Override
	public void __process(ResponseNode response){
		
		ArrayList<User> users = new ArrayList<User>();
		// The holder uses the no-argument constructor, unlike GetUsersSegmentCallback, which
		// starts its holder at false.
		BooleanHolder hasNext = new BooleanHolder();
		int _s = ContactsClient.__unpackGetUsersSegmentByVer(response, users, hasNext);
		process(_s, users, hasNext.getValue());
		
	}
}

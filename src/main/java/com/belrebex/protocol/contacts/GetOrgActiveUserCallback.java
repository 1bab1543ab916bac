/*
 * Turns one ResponseNode into a phone list and an org id for a subclass. __process builds fresh
 * containers, gives them to ContactsClient.__unpackGetOrgActiveUser, and passes the returned _s
 * and both results to process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetOrgActiveUserCallback implements ResponseHandler{

	protected abstract void process(int _s, ArrayList<String> phoneList, long orgId);

	@Override
	public void __process(ResponseNode response){
		
		ArrayList<String> phoneList = new ArrayList<String>();
		LongHolder orgId = new LongHolder();
		int _s = ContactsClient.__unpackGetOrgActiveUser(response, phoneList, orgId);
		// The holder's value is read only after the unpack call, so process gets whatever that
		// call left in orgId.
		process(_s, phoneList, orgId.getValue());
		
	}
}

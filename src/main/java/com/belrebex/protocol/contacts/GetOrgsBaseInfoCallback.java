/*
 * Turns a ResponseNode into a list of OrgBaseInfo for a subclass. __process creates an empty
 * ArrayList, gives it to ContactsClient.__unpackGetOrgsBaseInfo, then calls process with the
 * returned _s and the list.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetOrgsBaseInfoCallback implements ResponseHandler{

	protected abstract void process(int _s, ArrayList<OrgBaseInfo> baseInfo);

	@Override
	public void __process(ResponseNode response){
		
		// A fresh list per response keeps separate callbacks from sharing or growing one
		// collection.
		ArrayList<OrgBaseInfo> baseInfo = new ArrayList<OrgBaseInfo>();
		int _s = ContactsClient.__unpackGetOrgsBaseInfo(response, baseInfo);
		process(_s, baseInfo);
		
	}
}

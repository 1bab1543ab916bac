/*
 * Adapts a ResponseNode into an OrgBaseInfo for a subclass. __process creates a new OrgBaseInfo,
 * hands it to ContactsClient.__unpackGetOrgBaseInfo with the response, then calls process with the
 * returned _s and that object.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetOrgBaseInfoCallback implements ResponseHandler{

	protected abstract void process(int _s, OrgBaseInfo baseInfo);

	@Override
	public void __process(ResponseNode response){
		
		OrgBaseInfo baseInfo = new OrgBaseInfo();
		int _s = ContactsClient.__unpackGetOrgBaseInfo(response, baseInfo);
		process(_s, baseInfo);
		
	}
}

/*
 * Adapts a ResponseNode into an OrgVo for a subclass. __process creates a new OrgVo, passes it
 * with the response to ContactsClient.__unpackGetOrgInfo, and forwards the returned _s and the
 * object to process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetOrgInfoCallback implements ResponseHandler{

	protected abstract void process(int _s, OrgVo orgVo);

	@Override
	public void __process(ResponseNode response){
		
		OrgVo orgVo = new OrgVo();
		int _s = ContactsClient.__unpackGetOrgInfo(response, orgVo);
		process(_s, orgVo);
		
	}
}

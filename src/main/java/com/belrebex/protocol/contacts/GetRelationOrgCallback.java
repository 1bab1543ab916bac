/*
 * Adapts a ResponseNode into an OrgVo for a subclass. __process creates a new OrgVo, gives it to
 * ContactsClient.__unpackGetRelationOrg with the response, then calls process with the returned _s
 * and the object.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetRelationOrgCallback implements ResponseHandler{

	protected abstract void process(int _s, OrgVo orgVo);

	@Override
	public void __process(ResponseNode response){
		
		OrgVo orgVo = new OrgVo();
		int _s = ContactsClient.__unpackGetRelationOrg(response, orgVo);
		process(_s, orgVo);
		
	}
}

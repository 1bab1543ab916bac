/*
 * Adapts a ResponseNode into a single RelationUser for a subclass. __process creates a new
 * RelationUser, hands it to ContactsClient.__unpackGetOrgRelationInfo, then calls process with the
 * returned _s and that object.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetOrgRelationInfoCallback implements ResponseHandler{

	protected abstract void process(int _s, RelationUser relationUser);

	@Override
	public void __process(ResponseNode response){
		
		RelationUser relationUser = new RelationUser();
		int _s = ContactsClient.__unpackGetOrgRelationInfo(response, relationUser);
		process(_s, relationUser);
		
	}
}

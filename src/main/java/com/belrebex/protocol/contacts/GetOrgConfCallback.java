/*
 * Adapts a ResponseNode into an OrgConfVo for a subclass. __process creates a new OrgConfVo,
 * passes it to ContactsClient.__unpackGetOrgConf with the response, then forwards the returned _s
 * and the object to process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetOrgConfCallback implements ResponseHandler{

	protected abstract void process(int _s, OrgConfVo conf);

	@Override
	public void __process(ResponseNode response){
		
		OrgConfVo conf = new OrgConfVo();
		int _s = ContactsClient.__unpackGetOrgConf(response, conf);
		process(_s, conf);
		
	}
}

/*
 * Extracts one name string from a ResponseNode for a subclass. __process wraps it in a
 * StringHolder for ContactsClient.__unpackGetOrgDeptName, then passes the returned _s and the
 * unwrapped string to process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetOrgDeptNameCallback implements ResponseHandler{

	protected abstract void process(int _s, String orgName);

	@Override
	public void __process(ResponseNode response){
		
		StringHolder orgName = new StringHolder();
		int _s = ContactsClient.__unpackGetOrgDeptName(response, orgName);
		// The string is read from the holder only after unpacking, so process receives the
		// holder's content at that point.
		process(_s, orgName.getValue());
		
	}
}

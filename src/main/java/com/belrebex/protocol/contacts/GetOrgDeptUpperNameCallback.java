/*
 * Extracts a single upper-department name from a ResponseNode for a subclass. A fresh StringHolder
 * goes to ContactsClient.__unpackGetOrgDeptUpperName, and process then gets the returned _s and
 * the holder's string.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetOrgDeptUpperNameCallback implements ResponseHandler{

	protected abstract void process(int _s, String departmentUpperName);

	@Override
	public void __process(ResponseNode response){
		
		StringHolder departmentUpperName = new StringHolder();
		int _s = ContactsClient.__unpackGetOrgDeptUpperName(response, departmentUpperName);
		// getValue runs after the unpack call, so the string passed on is whatever that call left
		// in departmentUpperName.
		process(_s, departmentUpperName.getValue());
		
	}
}

/*
 * Turns a ResponseNode into a version string for a subclass. __process creates a StringHolder,
 * passes it to ContactsClient.__unpackNeedShareOrgDeptUsers, then forwards the returned _s and the
 * holder's string to process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class NeedShareOrgDeptUsersCallback implements ResponseHandler{

	protected abstract void process(int _s, String version);

	@Override
	public void __process(ResponseNode response){
		
		StringHolder version = new StringHolder();
		int _s = ContactsClient.__unpackNeedShareOrgDeptUsers(response, version);
		// The string is taken from the holder only after unpacking, so process sees the value that
		// call left there.
		process(_s, version.getValue());
		
	}
}

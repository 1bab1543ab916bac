/*
 * Turns a ResponseNode into an org id for a subclass. __process creates a LongHolder, passes it to
 * ContactsClient.__unpackNeedOrgDepartments, then calls process with the returned _s and the
 * unwrapped long.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class NeedOrgDepartmentsCallback implements ResponseHandler{

	protected abstract void process(int _s, long orgId);

	@Override
	public void __process(ResponseNode response){
		
		LongHolder orgId = new LongHolder();
		int _s = ContactsClient.__unpackNeedOrgDepartments(response, orgId);
		// getValue runs after unpacking, and the primitive long parameter means process never
		// receives a boxed null.
		process(_s, orgId.getValue());
		
	}
}

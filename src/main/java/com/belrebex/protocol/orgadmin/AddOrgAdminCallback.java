/*
 * Adapts a raw response to a single int: __process passes the node to
 * OrgAdminClient.__unpackAddOrgAdmin and hands the result to the subclass's process method.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class AddOrgAdminCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode __h) {
		process(OrgAdminClient.__unpackAddOrgAdmin(__h));
	}

	protected abstract void process(int _return);
}

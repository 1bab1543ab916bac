/*
 * Hands a reply node to EntSrvClient.__unpackUpdateContractCustom, which fills a fresh
 * EntAdminResult, then passes the returned int and that same result object to the subclass's
 * process.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class UpdateContractCustomCallback implements ResponseHandler {
	public void __process(ResponseNode response) { 
		EntAdminResult v__0 = new EntAdminResult();
		process(EntSrvClient.__unpackUpdateContractCustom(response, v__0), v__0);
	}
	protected abstract void process(int response, EntAdminResult value_0);
}

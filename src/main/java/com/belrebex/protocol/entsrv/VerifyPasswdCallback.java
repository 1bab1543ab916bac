/*
 * Passes the int that EntSrvClient.__unpackVerifyPasswd reads from a reply node straight to the
 * subclass's process; no output holder is used.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class VerifyPasswdCallback implements ResponseHandler {
	public void __process(ResponseNode response) { 
		process(EntSrvClient.__unpackVerifyPasswd(response));
	}
	protected abstract void process(int response);
}

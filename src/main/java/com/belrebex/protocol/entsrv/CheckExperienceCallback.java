/*
 * __process has EntSrvClient.__unpackCheckExperience fill a new EntAdminResult from the response
 * node, then passes it with the returned int result to the subclass's process.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class CheckExperienceCallback implements ResponseHandler {

	@Override
	public void __process(ResponseNode node) {
		EntAdminResult _return_ = new EntAdminResult();
		int _result_ = EntSrvClient.__unpackCheckExperience(node, _return_);
		process(_result_, _return_);
	}

	protected abstract void process(int result, EntAdminResult r);

}

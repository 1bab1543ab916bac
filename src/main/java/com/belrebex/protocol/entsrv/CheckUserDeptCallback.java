/*
 * __process gives EntSrvClient.__unpackCheckUserDept a new EntAdminResult and an empty
 * ClientUserKey list to fill from the response node. It then passes the returned int result and
 * both objects to the subclass's process.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class CheckUserDeptCallback implements ResponseHandler {

	@Override
	public void __process(ResponseNode node) {
		EntAdminResult _return_ = new EntAdminResult();
		ArrayList<ClientUserKey> _failedUserKeys = new ArrayList<ClientUserKey>();
		int _result_ = EntSrvClient.__unpackCheckUserDept(node, _return_, _failedUserKeys);
		process(_result_, _return_, _failedUserKeys);
	}

	protected abstract void process(int result, EntAdminResult r, ArrayList<ClientUserKey> failedUserKeys);

}

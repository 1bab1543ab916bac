/*
 * Decodes a raw response through UserStorageCenterClient into one return code and passes it to the
 * subclass's process.
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
* async set Uid ORG
*/
public abstract class SetUidOrgCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode __response){
		int __ret__=UserStorageCenterClient.__unpackSetUidOrg(__response);
		process(__ret__);
	}

	protected abstract void process(int retcode);
}

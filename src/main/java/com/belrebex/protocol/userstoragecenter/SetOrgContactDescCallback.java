/*
 * Turns a raw service response into a typed callback: __process decodes it through
 * UserStorageCenterClient and passes the return code and the error code to the subclass's process.
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
* async set ORG contact description
*/
public abstract class SetOrgContactDescCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode __response){
		// The holder is an out-parameter of the unpack call, so its value is read only after that
		// call returns.
		LongHolder __p_errorCode=new LongHolder();
		int __ret__=UserStorageCenterClient.__unpackSetOrgContactDesc(__response,__p_errorCode);
		process(__ret__,__p_errorCode.getValue());
	}

	protected abstract void process(int retcode,long errorCode);
}

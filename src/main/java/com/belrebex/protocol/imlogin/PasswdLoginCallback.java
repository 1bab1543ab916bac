/*
 * Gathers the reply values through holder objects and an empty list, which
 * IMLoginClient.__unpackPasswdLogin receives along with the response. It then passes the returned
 * code and the contents of the holders to process.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class PasswdLoginCallback implements ResponseHandler {

	@Override
	public void __process(ResponseNode __response) {
		StringHolder userId = new StringHolder();
		StringHolder userName = new StringHolder();
		LongHolder timestamp = new LongHolder();
		java.util.ArrayList<Long> orgIds = new java.util.ArrayList<Long>();
		LongHolder privateGroupVersion = new LongHolder();
		StringHolder businessToken = new StringHolder();
		// Java evaluates arguments left to right, so the unpack call finishes before any
		// getValue() is read; orgIds is passed on as the same list object.
		process(IMLoginClient.__unpackPasswdLogin(__response,userId, userName, timestamp, orgIds, privateGroupVersion, businessToken),userId.getValue(),userName.getValue(),timestamp.getValue(),orgIds,privateGroupVersion.getValue(),businessToken.getValue());
	}

	protected abstract void process(int rc,String userId, String userName, long timestamp, java.util.ArrayList<Long> orgIds, long privateGroupVersion, String businessToken);
}

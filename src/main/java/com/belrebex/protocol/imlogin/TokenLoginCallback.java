/*
 * Gathers eight reply values through holder objects and an empty list, all handed with the
 * response to IMLoginClient.__unpackTokenLogin. It then passes the returned code and each holder's
 * contents to process. Unlike the password variant, this one carries the two token-changed flags
 * and the login token.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class TokenLoginCallback implements ResponseHandler {

	@Override
	public void __process(ResponseNode __response) {
		StringHolder userName = new StringHolder();
		LongHolder timestamp = new LongHolder();
		java.util.ArrayList<Long> orgIds = new java.util.ArrayList<Long>();
		LongHolder privateGroupVersion = new LongHolder();
		BooleanHolder isLoginTokenChanged = new BooleanHolder();
		StringHolder loginToken = new StringHolder();
		BooleanHolder isBusinessTokenChanged = new BooleanHolder();
		StringHolder businessToken = new StringHolder();
		// Java evaluates arguments left to right, so the unpack call completes before any
		// getValue() runs and the holders are read only after it returns; orgIds reaches process
		// as the same list object the unpacker was given.
		process(IMLoginClient.__unpackTokenLogin(__response,userName, timestamp, orgIds, privateGroupVersion, isLoginTokenChanged, loginToken, isBusinessTokenChanged, businessToken),userName.getValue(),timestamp.getValue(),orgIds,privateGroupVersion.getValue(),isLoginTokenChanged.getValue(),loginToken.getValue(),isBusinessTokenChanged.getValue(),businessToken.getValue());
	}

	protected abstract void process(int rc,String userName, long timestamp, java.util.ArrayList<Long> orgIds, long privateGroupVersion, boolean isLoginTokenChanged, String loginToken, boolean isBusinessTokenChanged, String businessToken);
}
